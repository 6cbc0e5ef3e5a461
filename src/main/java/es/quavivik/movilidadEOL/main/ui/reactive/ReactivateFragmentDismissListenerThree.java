/*
 * Stateless click listener, shared through INSTANCE, that dismisses the current DialogState
 * dialog; used on the login auth-error dialog's accept button.
 */
package es.quavivik.movilidadEOL.main.ui.reactive;

import android.view.View;

import es.quavivik.movilidadEOL.utils.DialogState;

final class ReactivateFragmentDismissListenerThree implements View.OnClickListener {
   public static final ReactivateFragmentDismissListenerThree INSTANCE = new ReactivateFragmentDismissListenerThree();

   @Override
   public final void onClick(View it) {
      DialogState.instance.dismissCurrent();
   }
}
