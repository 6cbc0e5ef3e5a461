/*
 * Declares an empty ViewModel with no state, fields or methods.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone;

import androidx.lifecycle.ViewModel;

public final class RegisterStepOneViewModel extends ViewModel {
}
