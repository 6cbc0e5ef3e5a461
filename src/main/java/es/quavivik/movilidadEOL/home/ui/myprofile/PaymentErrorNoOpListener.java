/*
 * Click listener singleton that does nothing. It fills the final listener slot of the payment-data
 * error modal.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile;

import android.view.View;

final class PaymentErrorNoOpListener implements View.OnClickListener {
    public static final PaymentErrorNoOpListener INSTANCE = new PaymentErrorNoOpListener();

    private PaymentErrorNoOpListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
