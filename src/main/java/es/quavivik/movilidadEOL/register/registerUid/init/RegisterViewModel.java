/*
 * Holds no state; RegisterFragment only obtains it from the provider.
 */
package es.quavivik.movilidadEOL.register.registerUid.init;

import androidx.lifecycle.ViewModel;

public final class RegisterViewModel extends ViewModel {
}
