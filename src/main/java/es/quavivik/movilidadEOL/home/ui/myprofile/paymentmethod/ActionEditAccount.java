/*
 * Describes one navigation step, identified by R.id.action_edit_account, that carries an account
 * and the full payment data response to its destination. The constructor rejects null for either
 * value and stores both in a name-keyed map. The getters read them back by cast, and getArguments
 * copies them into a Bundle under the same two names. equals and hashCode cover both values and
 * the action id, so two instances built from equal arguments compare equal.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

import java.io.Serializable;
import java.util.HashMap;

public class ActionEditAccount implements androidx.navigation.NavDirections {
    /**
     * Raw map from argument name to value. The keys "account" and "allPaymentMethods" used here
     * are also the Bundle keys that getArguments writes, so renaming one means renaming both.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionEditAccount(NEOLAccount account, NEOLPaymentDataResponse allPaymentMethods) {
        // Each check runs before its put. A null account fails before anything is stored. A null
        // allPaymentMethods fails after the account is stored, but the half-built object is never
        // returned to the caller.
        if (account == null) {
            throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("account", account);
        if (allPaymentMethods == null) {
            throw new IllegalArgumentException("Argument \"allPaymentMethods\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("allPaymentMethods", allPaymentMethods);
    }

    @SuppressWarnings("unchecked")
    public NEOLAccount getAccount() {
        return (NEOLAccount) arguments.get("account");
    }

    @SuppressWarnings("unchecked")
    public NEOLPaymentDataResponse getAllPaymentMethods() {
        return (NEOLPaymentDataResponse) arguments.get("allPaymentMethods");
    }

    // Navigation action id
    @Override
    public int getActionId() {
        return R.id.action_edit_account;
    }

    // Navigation arguments bundle
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("account")) {
            NEOLAccount account = (NEOLAccount) arguments.get("account");
            // The branch is chosen by the declared type, not by the runtime value. If NEOLAccount
            // implements Parcelable it goes in as a parcelable, otherwise as a Serializable,
            // otherwise the call throws. The null test sends a null value to putParcelable, where
            // the cast accepts null.
            if (Parcelable.class.isAssignableFrom(NEOLAccount.class) || account == null) {
                __result.putParcelable("account", Parcelable.class.cast(account));
            } else if (Serializable.class.isAssignableFrom(NEOLAccount.class)) {
                __result.putSerializable("account", Serializable.class.cast(account));
            } else {
                throw new UnsupportedOperationException(NEOLAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("allPaymentMethods")) {
            NEOLPaymentDataResponse allPaymentMethods = (NEOLPaymentDataResponse) arguments.get("allPaymentMethods");
            if (Parcelable.class.isAssignableFrom(NEOLPaymentDataResponse.class) || allPaymentMethods == null) {
                __result.putParcelable("allPaymentMethods", Parcelable.class.cast(allPaymentMethods));
            } else if (Serializable.class.isAssignableFrom(NEOLPaymentDataResponse.class)) {
                __result.putSerializable("allPaymentMethods", Serializable.class.cast(allPaymentMethods));
            } else {
                throw new UnsupportedOperationException(NEOLPaymentDataResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionEditAccount.class != object.getClass()) {
            return false;
        }
        ActionEditAccount that = (ActionEditAccount) object;
        // Presence of each key is compared before the values, and the values are then compared
        // with null treated as equal only to null.
        if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
            return false;
        }
        if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
            return false;
        }
        if (arguments.containsKey("allPaymentMethods") != that.arguments.containsKey("allPaymentMethods")) {
            return false;
        }
        if (getAllPaymentMethods() != null ? !getAllPaymentMethods().equals(that.getAllPaymentMethods()) : that.getAllPaymentMethods() != null) {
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
        // Standard 31-multiplier fold over the two values and the action id. With both values null
        // the result is 31*31*31 = 29791 plus the action id.
        result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
        result = 31 * result + (getAllPaymentMethods() != null ? getAllPaymentMethods().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionEditAccount(actionId=" + getActionId() + "){" +
                "account=" + getAccount() +
                ", allPaymentMethods=" + getAllPaymentMethods() +
                "}";
    }
}
