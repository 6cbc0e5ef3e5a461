/*
 * Navigation directions for the step that applies a newly added account to contracts. The
 * constructor requires a user-info response, the new account and a contract number, none of them
 * null. getArguments turns them into a Bundle: each model object is written as Parcelable if its
 * class implements Parcelable, otherwise as Serializable, and the contract number is written as a
 * plain string. Getters read from the same map, and equals, hashCode and toString cover all three
 * values plus the action id.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;

import java.io.Serializable;
import java.util.HashMap;

public class AddAccountToUpdateContractsAction implements NavDirections {
    /**
     * Holds the arguments under their bundle keys. The constructor fills it, and getArguments and
     * the getters only read it.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The nulls are checked in order: response, then newAccount, then contractNumber. The first
     * null decides the exception message, and when a check fails the partly filled instance is
     * never returned.
     */
    public AddAccountToUpdateContractsAction(NEOLUserInfoResponse response, NEOLAccount newAccount, String contractNumber) {
        if (response != null) {
            this.arguments.put("response", response);
            if (newAccount != null) {
                this.arguments.put("newAccount", newAccount);
                if (contractNumber != null) {
                    this.arguments.put("contractNumber", contractNumber);
                    return;
                }
                throw new IllegalArgumentException("Argument \"contractNumber\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"newAccount\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_add_account_to_update_contracts;
    }

    @Override
    public Bundle getArguments() {
        NEOLUserInfoResponse response;
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("response")) {
            response = (NEOLUserInfoResponse) this.arguments.get("response");
            // The Parcelable test is made on the declared class, not the runtime object. A null
            // value also takes this branch because Class.cast(null) returns null, which stores
            // null under the key.
            if (Parcelable.class.isAssignableFrom(NEOLUserInfoResponse.class) || response == null) {
                bundle.putParcelable("response", (Parcelable) Parcelable.class.cast(response));
            } else if (Serializable.class.isAssignableFrom(NEOLUserInfoResponse.class)) {
                bundle.putSerializable("response", (Serializable) Serializable.class.cast(response));
            } else {
                // This is raised when getArguments is called, not at construction, if the model
                // class is neither Parcelable nor Serializable.
                throw new UnsupportedOperationException(NEOLUserInfoResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("newAccount")) {
            NEOLAccount newAccount = (NEOLAccount) this.arguments.get("newAccount");
            // The same dispatch is used for the account: Parcelable first, then Serializable,
            // otherwise an exception.
            if (Parcelable.class.isAssignableFrom(NEOLAccount.class) || newAccount == null) {
                bundle.putParcelable("newAccount", (Parcelable) Parcelable.class.cast(newAccount));
            } else if (Serializable.class.isAssignableFrom(NEOLAccount.class)) {
                bundle.putSerializable("newAccount", (Serializable) Serializable.class.cast(newAccount));
            } else {
                throw new UnsupportedOperationException(NEOLAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The contract number is a String, so it is written directly without the type dispatch.
        if (this.arguments.containsKey("contractNumber")) {
            bundle.putString("contractNumber", (String) this.arguments.get("contractNumber"));
        }
        return bundle;
    }

    public String getContractNumber() {
        return (String) this.arguments.get("contractNumber");
    }

    public NEOLAccount getNewAccount() {
        return (NEOLAccount) this.arguments.get("newAccount");
    }

    public NEOLUserInfoResponse getResponse() {
        return (NEOLUserInfoResponse) this.arguments.get("response");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AddAccountToUpdateContractsAction.class != obj.getClass()) {
            return false;
        }
        AddAccountToUpdateContractsAction addAccountToUpdateContractsAction = (AddAccountToUpdateContractsAction) obj;
        // Each field is compared first on key presence and then on value, with nulls equal only to
        // nulls. The order is response, newAccount, contractNumber, and the action id comes last.
        // The first mismatch returns false.
        if (this.arguments.containsKey("response") != addAccountToUpdateContractsAction.arguments.containsKey("response")) {
            return false;
        }
        if (getResponse() != null ? getResponse().equals(addAccountToUpdateContractsAction.getResponse()) : addAccountToUpdateContractsAction.getResponse() == null) {
            if (this.arguments.containsKey("newAccount") != addAccountToUpdateContractsAction.arguments.containsKey("newAccount")) {
                return false;
            }
            if (getNewAccount() != null ? getNewAccount().equals(addAccountToUpdateContractsAction.getNewAccount()) : addAccountToUpdateContractsAction.getNewAccount() == null) {
                if (this.arguments.containsKey("contractNumber") != addAccountToUpdateContractsAction.arguments.containsKey("contractNumber")) {
                    return false;
                }
                // The contract number is the last field compared. A different number, or a
                // different action id, ends the check with false.
                if (!(getContractNumber() != null ? getContractNumber().equals(addAccountToUpdateContractsAction.getContractNumber()) : addAccountToUpdateContractsAction.getContractNumber() == null) || getActionId() != addAccountToUpdateContractsAction.getActionId()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i;
        int hashCode;
        // Starts from 1 and folds in each field with multiplier 31, so i becomes 31 + response
        // hash. A null field adds 0, and int overflow simply wraps. The action id is added after
        // the contract number, in the same order that equals uses.
        if (getResponse() != null) {
            i = (1 * 31) + getResponse().hashCode();
        } else {
            i = 1 * 31;
        }

        if (getNewAccount() != null) {
            i = (i * 31) + getNewAccount().hashCode();
        } else {
            i = (i * 31);
        }

        if (getContractNumber() != null) {
            hashCode = getContractNumber().hashCode();
        } else {
            hashCode = 0;
        }

        return (((i * 31) + hashCode) * 31) + getActionId();
    }

    @Override
    public String toString() {
        // The output relies on each model's own toString. The contract number prints as "null"
        // only if it is null, which the constructor does not allow.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ActionAddAccountToUpdateContracts(actionId=");
        stringBuilder.append(getActionId());
        stringBuilder.append("){response=");
        stringBuilder.append(getResponse());
        stringBuilder.append(", newAccount=");
        stringBuilder.append(getNewAccount());
        stringBuilder.append(", contractNumber=");
        stringBuilder.append(getContractNumber());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
