/*
 * Navigation directions for the screen that edits an account's name. The constructor requires a
 * non-null account. getArguments puts the account into a Bundle as Parcelable if its class
 * implements Parcelable, otherwise as Serializable, and throws if it is neither. The getter,
 * equals, hashCode and toString all read the same map, and equality also compares the action id.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;

import java.io.Serializable;
import java.util.HashMap;

public class EditAccountNameAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * A null account is rejected here, so the map always holds a non-null account.
     */
    public EditAccountNameAction(NEOLAccount account) {
        if (account != null) {
            this.arguments.put("account", account);
            return;
        }
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_edit_account_name;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("account")) {
            NEOLAccount account = (NEOLAccount) this.arguments.get("account");
            // The type test is made on the declared class. A null value takes the Parcelable
            // branch, since Class.cast(null) returns null, although the constructor does not let
            // that happen.
            if (Parcelable.class.isAssignableFrom(NEOLAccount.class) || account == null) {
                bundle.putParcelable("account", (Parcelable) Parcelable.class.cast(account));
            } else if (Serializable.class.isAssignableFrom(NEOLAccount.class)) {
                bundle.putSerializable("account", (Serializable) Serializable.class.cast(account));
            } else {
                // This is raised only when getArguments is called, not at construction.
                throw new UnsupportedOperationException(NEOLAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public NEOLAccount getAccount() {
        return (NEOLAccount) this.arguments.get("account");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditAccountNameAction.class != obj.getClass()) {
            return false;
        }
        EditAccountNameAction editAccountNameAction = (EditAccountNameAction) obj;
        // Key presence is compared before the value, and the action id is compared only after the
        // accounts match.
        if (this.arguments.containsKey("account") != editAccountNameAction.arguments.containsKey("account")) {
            return false;
        }
        if (getAccount() != null ? getAccount().equals(editAccountNameAction.getAccount()) : editAccountNameAction.getAccount() == null) {
            if (getActionId() == editAccountNameAction.getActionId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 1 with multiplier 31. For an account with hash h the result is (31 + h) * 31
        // + actionId, and int overflow wraps silently.
        return (((1 * 31) + (getAccount() != null ? getAccount().hashCode() : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        // The output relies on the account's own toString.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ActionEditAccountName(actionId=");
        stringBuilder.append(getActionId());
        stringBuilder.append("){account=");
        stringBuilder.append(getAccount());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
