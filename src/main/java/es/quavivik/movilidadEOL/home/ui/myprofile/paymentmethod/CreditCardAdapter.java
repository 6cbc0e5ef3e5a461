/*
 * RecyclerView adapter for saved payment cards. Each row inflates card_item, whose
 * SelectionComponent (scCard) shows the card. On bind, the subtitle is set to the card number as
 * formatted by FormatUtils.groupByFour and the title icon is hidden. The title is chosen from the
 * card type and then replaced by the card's own name when it has one. Clicks go through a
 * CreditCardClickListener to the optional OnCreditCardClickListener.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLCreditCard;
import es.quavivik.movilidadEOL.utils.FormatUtils;

import java.util.List;

public final class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CreditCardViewHolder> {
    private final Context context;
    private List<NEOLCreditCard> cards;
    private OnCreditCardClickListener listener;

    /**
     * Callback that receives the card of the tapped row.
     */
    public interface OnCreditCardClickListener {
        void onCardClick(NEOLCreditCard card);
    }

    public final class CreditCardViewHolder extends RecyclerView.ViewHolder {
        private NEOLCreditCard card;
        private final View view;

        public CreditCardViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public final NEOLCreditCard getCard() {
            return this.card;
        }

        public final View getView() {
            return this.view;
        }

        public final void setCard(NEOLCreditCard card) {
            this.card = card;
        }
    }

    public CreditCardAdapter(Context context, List<NEOLCreditCard> list, OnCreditCardClickListener onCreditCardClickListener) {
        this.context = context;
        this.cards = list;
        this.listener = onCreditCardClickListener;
    }

    /**
     * Finds the ivOpen image inside scCard through findCachedView and removes it from layout. It
     * is called only for cards without a number.
     */
    private final void hideOpenIcon(CreditCardViewHolder creditCardViewHolder) {
        SelectionComponent selectionComponent = (SelectionComponent) creditCardViewHolder.getView().findViewById(R.id.scCard);
        ImageView imageView = (AppCompatImageView) selectionComponent.findCachedView(R.id.ivOpen);
        imageView.setVisibility(View.GONE);
    }

    /**
     * Title used when the card has no type, the same Mastercard string the type switch falls back
     * to.
     */
    private final void setDefaultTitle(CreditCardViewHolder creditCardViewHolder) {
        ((SelectionComponent) creditCardViewHolder.getView().findViewById(R.id.scCard)).setTextTile(this.context.getResources().getString(R.string.MASTERCARD_CARD));
    }

    public final OnCreditCardClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(CreditCardViewHolder creditCardViewHolder, int i) {
        // The bind runs in order: store the card, subtitle, hide the title icon, type title, name
        // override, click handler.
        creditCardViewHolder.setCard((NEOLCreditCard) this.cards.get(i));
        NEOLCreditCard card = creditCardViewHolder.getCard();
        if (card != null) {
            String numberCard = card.getNumberCard();
            if (numberCard != null) {
                ((SelectionComponent) creditCardViewHolder.getView().findViewById(R.id.scCard)).setTextSubtitle(FormatUtils.INSTANCE.groupByFour(numberCard));
            } else {
                ((SelectionComponent) creditCardViewHolder.getView().findViewById(R.id.scCard)).setTextSubtitle("");
                // A card without a number gets an empty subtitle, and its open arrow is also
                // hidden.
                hideOpenIcon(creditCardViewHolder);
            }
            SelectionComponent selectionComponent = (SelectionComponent) creditCardViewHolder.getView().findViewById(R.id.scCard);
            ImageView imageView = (AppCompatImageView) selectionComponent.findCachedView(R.id.ivTitle);
            // The title icon is hidden for every card that is bound, whatever its type.
            imageView.setVisibility(View.GONE);
            String typeCard = card.getTypeCard();
            if (typeCard != null) {
                // Unknown card types fall back to the Mastercard title.
                int titleRes;
                switch (typeCard) {
                    // The match is exact and case-sensitive, so a type such as "visa" or "AMEX"
                    // gets the Mastercard title.
                    case "American":
                        titleRes = R.string.AMERICANEXPRESS_CARD;
                        break;
                    case "Visa":
                        titleRes = R.string.VISA_CARD;
                        break;
                    default:
                        titleRes = R.string.MASTERCARD_CARD;
                        break;
                }
                ((SelectionComponent) creditCardViewHolder.getView().findViewById(R.id.scCard)).setTextTile(this.context.getResources().getString(titleRes));
            } else {
                setDefaultTitle(creditCardViewHolder);
            }
            String nameCard = card.getNameCard();
            // Because this runs after the type title is set, a non-null name always replaces it.
            if (nameCard != null) {
                ((SelectionComponent) creditCardViewHolder.getView().findViewById(R.id.scCard)).setTextTile(nameCard);
            }
            // The listener captures this card, so a recycled view reports the card it currently
            // shows.
            creditCardViewHolder.getView().setOnClickListener(new CreditCardClickListener(card, this, creditCardViewHolder));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed in, so it changes if that list is changed.
        return this.cards.size();
    }

    @Override
    public CreditCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.card_item, viewGroup, false);
        return new CreditCardViewHolder(inflate);
    }
}
