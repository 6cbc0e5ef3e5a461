/*
 * Carries the action R.id.action_debit_update_contracts with three required values: a user info
 * response, a new account and a contract number string. The constructor rejects nulls and fills a
 * private map that getArguments, the getters, equals, hashCode and toString all read. In the
 * Bundle, the two model objects are stored as Parcelable or Serializable depending on their
 * declared types, while the contract number goes in with putString.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;

import java.io.Serializable;
import java.util.HashMap;

public class ActionDebitUpdateContracts implements NavDirections {
    /**
     * Keys match the Bundle keys. All three are always set by the constructor, which is the only
     * writer.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Null checks run in parameter order, so if response and contractNumber are both null, the
     * exception names response.
     */
    public ActionDebitUpdateContracts(@NonNull NEOLUserInfoResponse response, @NonNull NEOLAccount newAccount, @NonNull String contractNumber) {
        if (response == null) {
            throw new IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("response", response);
        if (newAccount == null) {
            throw new IllegalArgumentException("Argument \"newAccount\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("newAccount", newAccount);
        if (contractNumber == null) {
            throw new IllegalArgumentException("Argument \"contractNumber\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("contractNumber", contractNumber);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("response")) {
            NEOLUserInfoResponse nEOLUserInfoResponse = (NEOLUserInfoResponse) this.arguments.get("response");
            // Parcelable is used if NEOLUserInfoResponse implements it or the value is null.
            // Otherwise Serializable is tried, and a type implementing neither makes every call
            // throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(NEOLUserInfoResponse.class) || nEOLUserInfoResponse == null) {
                bundle.putParcelable("response", (Parcelable) Parcelable.class.cast(nEOLUserInfoResponse));
            } else if (Serializable.class.isAssignableFrom(NEOLUserInfoResponse.class)) {
                bundle.putSerializable("response", (Serializable) Serializable.class.cast(nEOLUserInfoResponse));
            } else {
                throw new UnsupportedOperationException(NEOLUserInfoResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("newAccount")) {
            NEOLAccount nEOLAccount = (NEOLAccount) this.arguments.get("newAccount");
            // Same declared-type choice for NEOLAccount under the key newAccount.
            if (Parcelable.class.isAssignableFrom(NEOLAccount.class) || nEOLAccount == null) {
                bundle.putParcelable("newAccount", (Parcelable) Parcelable.class.cast(nEOLAccount));
            } else if (Serializable.class.isAssignableFrom(NEOLAccount.class)) {
                bundle.putSerializable("newAccount", (Serializable) Serializable.class.cast(nEOLAccount));
            } else {
                throw new UnsupportedOperationException(NEOLAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // A String needs no type test, so it is written directly with putString.
        if (this.arguments.containsKey("contractNumber")) {
            bundle.putString("contractNumber", (String) this.arguments.get("contractNumber"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // The resource id of the navigation graph action that the navigation controller follows.
        return R.id.action_debit_update_contracts;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContractNumber() {
        return (String) this.arguments.get("contractNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NEOLAccount getNewAccount() {
        return (NEOLAccount) this.arguments.get("newAccount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NEOLUserInfoResponse getResponse() {
        return (NEOLUserInfoResponse) this.arguments.get("response");
    }

    /**
     * Compares presence and value of response, newAccount and contractNumber in that order, then
     * the action id. Contract numbers are compared with String.equals, so case and spacing matter.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionDebitUpdateContracts actionDebitUpdateContracts = (ActionDebitUpdateContracts) object;
        if (this.arguments.containsKey("response") != actionDebitUpdateContracts.arguments.containsKey("response")) {
            return false;
        }
        if (getResponse() != null ? !getResponse().equals(actionDebitUpdateContracts.getResponse()) : actionDebitUpdateContracts.getResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("newAccount") != actionDebitUpdateContracts.arguments.containsKey("newAccount")) {
            return false;
        }
        if (getNewAccount() != null ? !getNewAccount().equals(actionDebitUpdateContracts.getNewAccount()) : actionDebitUpdateContracts.getNewAccount() != null) {
            return false;
        }
        if (this.arguments.containsKey("contractNumber") != actionDebitUpdateContracts.arguments.containsKey("contractNumber")) {
            return false;
        }
        if (getContractNumber() != null ? !getContractNumber().equals(actionDebitUpdateContracts.getContractNumber()) : actionDebitUpdateContracts.getContractNumber() != null) {
            return false;
        }
        if (getActionId() == actionDebitUpdateContracts.getActionId()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Same multiply-by-31 fold over the fields equals compares. With response and newAccount
        // hashing to 0, contract number "A" (hash 65) and action id a: ((31*31*31) + 65) * 31 + a
        // = 925536 + a.
        return (((((((1 * 31) + (getResponse() != null ? getResponse().hashCode() : 0)) * 31) + (getNewAccount() != null ? getNewAccount().hashCode() : 0)) * 31) + (getContractNumber() != null ? getContractNumber().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        // Relies on the toString of each model object.
        return "ActionDebitUpdateContracts(actionId=" + getActionId() + "){response=" + getResponse() + ", newAccount=" + getNewAccount() + ", contractNumber=" + getContractNumber() + "}";
    }
}
