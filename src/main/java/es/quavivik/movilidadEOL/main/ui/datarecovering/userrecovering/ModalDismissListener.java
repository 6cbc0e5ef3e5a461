/*
 * Shared, stateless click listener whose click dismisses the dialog DialogState currently shows;
 * it serves as the Accept action of the error dialog.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

import android.view.View;

import es.quavivik.movilidadEOL.utils.DialogState;

final class ModalDismissListener implements View.OnClickListener {
   public static final ModalDismissListener INSTANCE;

   static {
      ModalDismissListener listener = new ModalDismissListener();
      INSTANCE = listener;
   }

   @Override
   public final void onClick(View it) {
      DialogState.instance.dismissCurrent();
   }
}
