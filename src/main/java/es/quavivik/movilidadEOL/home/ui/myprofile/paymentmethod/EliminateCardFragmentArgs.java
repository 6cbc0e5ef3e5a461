/*
 * Rebuilds the required credit card argument from a Bundle under the key "card", the key that
 * ActionEliminateCard.getArguments writes. Instances come only from fromBundle, because the
 * constructor is private. fromBundle throws IllegalArgumentException when the key is missing or
 * maps to null, so getCard on a returned instance never yields null.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLCreditCard;

import java.io.Serializable;
import java.util.HashMap;

public class EliminateCardFragmentArgs {
    private final HashMap arguments = new HashMap();

    private EliminateCardFragmentArgs() {
    }


    @SuppressWarnings("unchecked")
    public static EliminateCardFragmentArgs fromBundle(Bundle bundle) {
        EliminateCardFragmentArgs __result = new EliminateCardFragmentArgs();
        // This must come before containsKey and get, because the Bundle needs a loader that knows
        // app classes such as NEOLCreditCard to rebuild the stored card.
        bundle.setClassLoader(EliminateCardFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("card")) {
            if (!Parcelable.class.isAssignableFrom(NEOLCreditCard.class) &&
                    !Serializable.class.isAssignableFrom(NEOLCreditCard.class)) {
                throw new UnsupportedOperationException(NEOLCreditCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            NEOLCreditCard card;
            card = (NEOLCreditCard) bundle.get("card");
            // A missing key and a key mapped to null both end in IllegalArgumentException, but
            // with different messages, so the message tells which case occurred.
            if (card == null) {
                throw new IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("card", card);
        } else {
            throw new IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public NEOLCreditCard getCard() {
        return (NEOLCreditCard) arguments.get("card");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EliminateCardFragmentArgs that = (EliminateCardFragmentArgs) object;
        if (arguments.containsKey("card") != that.arguments.containsKey("card")) {
            return false;
        }
        if (getCard() != null ? !getCard().equals(that.getCard()) : that.getCard() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Same fold as the action classes, minus the action id: a card hashing to h gives 31 + h.
        result = 31 * result + (getCard() != null ? getCard().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EliminateCardFragmentArgs{" +
                "card=" + getCard() +
                "}";
    }
}
