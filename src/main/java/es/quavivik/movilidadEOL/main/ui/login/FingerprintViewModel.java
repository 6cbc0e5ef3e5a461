/*
 * Gives FingerprintFragment a ViewModel, obtained through ViewModelProviders, whose constructor
 * fetches the LoginUseCase singleton and keeps it in a field.
 */
package es.quavivik.movilidadEOL.main.ui.login;

import androidx.lifecycle.ViewModel;

import es.quavivik.movilidadEOL.domain.login.LoginUseCase;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;

public final class FingerprintViewModel extends ViewModel {

    private final LoginUseCase loginUseCase;

    public FingerprintViewModel() {
        this.loginUseCase = LoginUseCase.getInstance();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
    }

}
