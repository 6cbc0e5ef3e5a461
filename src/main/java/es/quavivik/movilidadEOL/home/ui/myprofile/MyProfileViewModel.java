/*
 * ViewModel that fetches the PaymentUseCase singleton through getInstance() once, at construction,
 * and keeps that reference in repository for as long as the ViewModel lives.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile;

import androidx.lifecycle.ViewModel;

import es.quavivik.movilidadEOL.domain.payment.repository.PaymentUseCase;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;

public final class MyProfileViewModel extends ViewModel {

    private final PaymentUseCase repository = PaymentUseCase.getInstance();

    public MyProfileViewModel() {
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
    }

}
