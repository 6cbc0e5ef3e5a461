/*
 * ViewModel with no state and no behaviour beyond its empty constructor.
 */
package es.quavivik.movilidadEOL.main.ui.social;

import androidx.lifecycle.ViewModel;

public final class SocialLoginViewModel extends ViewModel {

    public SocialLoginViewModel() {
    }
}
