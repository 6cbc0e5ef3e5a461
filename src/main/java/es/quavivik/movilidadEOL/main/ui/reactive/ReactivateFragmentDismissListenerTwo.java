/*
 * Stateless click listener, shared through INSTANCE, that dismisses the current DialogState
 * dialog; used on the login bad-request dialog's accept button.
 */
package es.quavivik.movilidadEOL.main.ui.reactive;

import android.view.View;

import es.quavivik.movilidadEOL.utils.DialogState;

final class ReactivateFragmentDismissListenerTwo implements View.OnClickListener {
   public static final ReactivateFragmentDismissListenerTwo INSTANCE = new ReactivateFragmentDismissListenerTwo();

   @Override
   public final void onClick(View it) {
      DialogState.instance.dismissCurrent();
   }
}
