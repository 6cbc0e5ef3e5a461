/*
 * Describes the navigation action R.id.action_change_account together with four values the
 * destination needs: a contract, a house, payment methods and a DebitUpdateResponse under the key
 * listHouses. The constructor checks the values and stores them in a private map. getArguments
 * copies them into a new Bundle on each call, choosing Parcelable or Serializable storage from
 * each declared type. The typed getters, equals, hashCode and toString read the same map and add
 * the constant action id, so two instances with equal values are equal.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

import java.io.Serializable;
import java.util.HashMap;

public class ActionChangeAccount implements NavDirections {
    /**
     * Holds each value under its Bundle key name. The constructor is the only writer, so after
     * construction all four keys are present and none maps to null.
     */
    private final HashMap arguments = new HashMap();

    public ActionChangeAccount(@NonNull DebitUpdateContracts contractSelected, @NonNull NEOLHouse houseSelected, @NonNull NEOLPaymentDataResponse paymentMethods, @NonNull DebitUpdateResponse listHouses) {
        // Each value is checked before it is stored, in parameter order. If several are null, the
        // exception names contractSelected first, and the half-filled object is never returned.
        if (contractSelected == null) {
            throw new IllegalArgumentException("Argument \"contractSelected\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("contractSelected", contractSelected);
        if (houseSelected == null) {
            throw new IllegalArgumentException("Argument \"houseSelected\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("houseSelected", houseSelected);
        if (paymentMethods == null) {
            throw new IllegalArgumentException("Argument \"paymentMethods\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("paymentMethods", paymentMethods);
        if (listHouses == null) {
            throw new IllegalArgumentException("Argument \"listHouses\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("listHouses", listHouses);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        // A new Bundle is built on every call, so keys the caller adds or removes never reach this
        // object's map.
        Bundle bundle = new Bundle();
        // For any instance made by the constructor these containsKey guards always pass. They only
        // decide which keys appear in the Bundle.
        if (this.arguments.containsKey("contractSelected")) {
            DebitUpdateContracts debitUpdateContracts = (DebitUpdateContracts) this.arguments.get("contractSelected");
            // The storage kind depends on the declared class, not the runtime object. If
            // DebitUpdateContracts implements Parcelable, or the value is null, putParcelable is
            // used. Otherwise Serializable is tried, and a type implementing neither makes every
            // call throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(DebitUpdateContracts.class) || debitUpdateContracts == null) {
                bundle.putParcelable("contractSelected", (Parcelable) Parcelable.class.cast(debitUpdateContracts));
            } else if (Serializable.class.isAssignableFrom(DebitUpdateContracts.class)) {
                bundle.putSerializable("contractSelected", (Serializable) Serializable.class.cast(debitUpdateContracts));
            } else {
                throw new UnsupportedOperationException(DebitUpdateContracts.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("houseSelected")) {
            NEOLHouse nEOLHouse = (NEOLHouse) this.arguments.get("houseSelected");
            // Same Parcelable-then-Serializable choice, applied to NEOLHouse under the key
            // houseSelected.
            if (Parcelable.class.isAssignableFrom(NEOLHouse.class) || nEOLHouse == null) {
                bundle.putParcelable("houseSelected", (Parcelable) Parcelable.class.cast(nEOLHouse));
            } else if (Serializable.class.isAssignableFrom(NEOLHouse.class)) {
                bundle.putSerializable("houseSelected", (Serializable) Serializable.class.cast(nEOLHouse));
            } else {
                throw new UnsupportedOperationException(NEOLHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("paymentMethods")) {
            NEOLPaymentDataResponse nEOLPaymentDataResponse = (NEOLPaymentDataResponse) this.arguments.get("paymentMethods");
            // Same choice for NEOLPaymentDataResponse under the key paymentMethods.
            if (Parcelable.class.isAssignableFrom(NEOLPaymentDataResponse.class) || nEOLPaymentDataResponse == null) {
                bundle.putParcelable("paymentMethods", (Parcelable) Parcelable.class.cast(nEOLPaymentDataResponse));
            } else if (Serializable.class.isAssignableFrom(NEOLPaymentDataResponse.class)) {
                bundle.putSerializable("paymentMethods", (Serializable) Serializable.class.cast(nEOLPaymentDataResponse));
            } else {
                throw new UnsupportedOperationException(NEOLPaymentDataResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("listHouses")) {
            DebitUpdateResponse debitUpdateResponse = (DebitUpdateResponse) this.arguments.get("listHouses");
            // A reader must use the exact key listHouses to get this DebitUpdateResponse back.
            if (Parcelable.class.isAssignableFrom(DebitUpdateResponse.class) || debitUpdateResponse == null) {
                bundle.putParcelable("listHouses", (Parcelable) Parcelable.class.cast(debitUpdateResponse));
            } else if (Serializable.class.isAssignableFrom(DebitUpdateResponse.class)) {
                bundle.putSerializable("listHouses", (Serializable) Serializable.class.cast(debitUpdateResponse));
            } else {
                throw new UnsupportedOperationException(DebitUpdateResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // The navigation controller follows the action with this resource id in the navigation
        // graph.
        return R.id.action_change_account;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DebitUpdateContracts getContractSelected() {
        // The cast cannot fail, because only the constructor writes this key and it accepts only a
        // non-null DebitUpdateContracts.
        return (DebitUpdateContracts) this.arguments.get("contractSelected");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NEOLHouse getHouseSelected() {
        return (NEOLHouse) this.arguments.get("houseSelected");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DebitUpdateResponse getListHouses() {
        return (DebitUpdateResponse) this.arguments.get("listHouses");
    }

    /**
     * Checks key presence and then value equality, field by field, and returns false at the first
     * difference. The action id is compared last and is the same constant for every instance of
     * this class.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionChangeAccount actionChangeAccount = (ActionChangeAccount) object;
        if (this.arguments.containsKey("contractSelected") != actionChangeAccount.arguments.containsKey("contractSelected")) {
            return false;
        }
        // Null-safe comparison: two nulls match, one null against a value does not, and otherwise
        // the stored object's own equals decides.
        if (getContractSelected() != null ? !getContractSelected().equals(actionChangeAccount.getContractSelected()) : actionChangeAccount.getContractSelected() != null) {
            return false;
        }
        if (this.arguments.containsKey("houseSelected") != actionChangeAccount.arguments.containsKey("houseSelected")) {
            return false;
        }
        if (getHouseSelected() != null ? !getHouseSelected().equals(actionChangeAccount.getHouseSelected()) : actionChangeAccount.getHouseSelected() != null) {
            return false;
        }
        if (this.arguments.containsKey("paymentMethods") != actionChangeAccount.arguments.containsKey("paymentMethods")) {
            return false;
        }
        if (getPaymentMethods() != null ? !getPaymentMethods().equals(actionChangeAccount.getPaymentMethods()) : actionChangeAccount.getPaymentMethods() != null) {
            return false;
        }
        if (this.arguments.containsKey("listHouses") != actionChangeAccount.arguments.containsKey("listHouses")) {
            return false;
        }
        if (getListHouses() != null ? !getListHouses().equals(actionChangeAccount.getListHouses()) : actionChangeAccount.getListHouses() != null) {
            return false;
        }
        if (getActionId() == actionChangeAccount.getActionId()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NEOLPaymentDataResponse getPaymentMethods() {
        // Reads the paymentMethods key the same way the other getters read theirs, even though it
        // is declared after equals.
        return (NEOLPaymentDataResponse) this.arguments.get("paymentMethods");
    }

    public int hashCode() {
        // Folds the four value hashes and the action id with the multiply-by-31 scheme, using 0
        // for a null value, and int overflow wraps silently. It covers the same fields as equals,
        // so equal instances hash alike. With every value hashing to 0 and action id a, the result
        // is 31^5 + a, that is 28629151 + a.
        return (((((((((1 * 31) + (getContractSelected() != null ? getContractSelected().hashCode() : 0)) * 31) + (getHouseSelected() != null ? getHouseSelected().hashCode() : 0)) * 31) + (getPaymentMethods() != null ? getPaymentMethods().hashCode() : 0)) * 31) + (getListHouses() != null ? getListHouses().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        // Uses each value's own toString, so the text is only as readable as those classes make
        // it.
        return "ActionChangeAccount(actionId=" + getActionId() + "){contractSelected=" + getContractSelected() + ", houseSelected=" + getHouseSelected() + ", paymentMethods=" + getPaymentMethods() + ", listHouses=" + getListHouses() + "}";
    }
}
