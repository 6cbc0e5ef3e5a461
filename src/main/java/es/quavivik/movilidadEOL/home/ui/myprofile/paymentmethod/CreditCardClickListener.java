/*
 * Click handler for one card row. On click, it passes the card captured when it was created to the
 * adapter's current OnCreditCardClickListener, and does nothing if there is none.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.view.View;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLCreditCard;

final class CreditCardClickListener implements View.OnClickListener {
    final NEOLCreditCard card;
    final CreditCardAdapter adapter;

    CreditCardClickListener(NEOLCreditCard card, CreditCardAdapter adapter, CreditCardAdapter.CreditCardViewHolder holder) {
        this.card = card;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The listener is looked up when the click happens, not when the handler is created.
        CreditCardAdapter.OnCreditCardClickListener listener = this.adapter.getListener();
        if (listener != null) {
            listener.onCardClick(this.card);
        }

    }
}
