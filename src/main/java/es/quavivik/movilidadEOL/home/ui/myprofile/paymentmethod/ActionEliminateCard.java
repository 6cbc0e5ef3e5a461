/*
 * Describes the navigation step R.id.action_eliminate_card, which carries one credit card. The
 * constructor rejects a null card and stores it under the key "card", the same key that
 * EliminateCardFragmentArgs.fromBundle reads. getArguments writes the card to a Bundle under that
 * key, as a parcelable or a Serializable depending on the card's declared type.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLCreditCard;

import java.io.Serializable;
import java.util.HashMap;

public class ActionEliminateCard implements androidx.navigation.NavDirections {
    /**
     * Holds only the "card" entry once construction succeeds, because the constructor throws
     * before putting a null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionEliminateCard(NEOLCreditCard card) {
        if (card == null) {
            throw new IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("card", card);
    }

    @SuppressWarnings("unchecked")
    public NEOLCreditCard getCard() {
        return (NEOLCreditCard) arguments.get("card");
    }

    // Navigation action id
    @Override
    public int getActionId() {
        return R.id.action_eliminate_card;
    }

    // Navigation arguments bundle
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("card")) {
            NEOLCreditCard card = (NEOLCreditCard) arguments.get("card");
            // If NEOLCreditCard implements neither Parcelable nor Serializable, every call reaches
            // the throw below, because the choice depends on the class and not on the card value.
            if (Parcelable.class.isAssignableFrom(NEOLCreditCard.class) || card == null) {
                __result.putParcelable("card", Parcelable.class.cast(card));
            } else if (Serializable.class.isAssignableFrom(NEOLCreditCard.class)) {
                __result.putSerializable("card", Serializable.class.cast(card));
            } else {
                throw new UnsupportedOperationException(NEOLCreditCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionEliminateCard.class != object.getClass()) {
            return false;
        }
        ActionEliminateCard that = (ActionEliminateCard) object;
        if (arguments.containsKey("card") != that.arguments.containsKey("card")) {
            return false;
        }
        if (getCard() != null ? !getCard().equals(that.getCard()) : that.getCard() != null) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a card hashing to h the result is 31*(31*1 + h) + actionId, that is 961 + 31h +
        // actionId, which matches equals comparing the card and the action id.
        result = 31 * result + (getCard() != null ? getCard().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Output has the form ActionEliminateCard(actionId=<id>){card=<card's toString>}.
        return "ActionEliminateCard(actionId=" + getActionId() + "){" +
                "card=" + getCard() +
                "}";
    }
}
