/*
 * Rebuilds three required arguments from a Bundle received by a destination: a user info response,
 * a new account and a contract number. fromBundle is the only way to get an instance. It checks
 * the keys in a fixed order, response then newAccount then contractNumber, and throws on the first
 * one that is missing or null. The getters cast values back out of a name-keyed map, and equals,
 * hashCode and toString cover all three values.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;

import java.io.Serializable;
import java.util.HashMap;

public class UpdateContractsFragmentArgs {
    /**
     * Raw map from argument name to value. After fromBundle returns, it holds exactly three
     * non-null entries.
     */
    private final HashMap arguments = new HashMap();

    private UpdateContractsFragmentArgs() {
    }


    @SuppressWarnings("unchecked")
    public static UpdateContractsFragmentArgs fromBundle(Bundle bundle) {
        UpdateContractsFragmentArgs __result = new UpdateContractsFragmentArgs();
        // Set before any key is read, so the Bundle can recreate the app classes
        // NEOLUserInfoResponse and NEOLAccount.
        bundle.setClassLoader(UpdateContractsFragmentArgs.class.getClassLoader());
        // Checks stop at the first failure, so a Bundle lacking both "response" and
        // "contractNumber" reports only the missing response.
        if (bundle.containsKey("response")) {
            // The interface test is on the declared class, so it gives the same outcome for every
            // Bundle. The value itself is not inspected until after this test.
            if (!Parcelable.class.isAssignableFrom(NEOLUserInfoResponse.class) &&
                    !Serializable.class.isAssignableFrom(NEOLUserInfoResponse.class)) {
                throw new UnsupportedOperationException(NEOLUserInfoResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            NEOLUserInfoResponse response;
            response = (NEOLUserInfoResponse) bundle.get("response");
            if (response == null) {
                throw new IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("response", response);
        } else {
            throw new IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("newAccount")) {
            if (!Parcelable.class.isAssignableFrom(NEOLAccount.class) &&
                    !Serializable.class.isAssignableFrom(NEOLAccount.class)) {
                throw new UnsupportedOperationException(NEOLAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            NEOLAccount newAccount;
            newAccount = (NEOLAccount) bundle.get("newAccount");
            if (newAccount == null) {
                throw new IllegalArgumentException("Argument \"newAccount\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("newAccount", newAccount);
        } else {
            throw new IllegalArgumentException("Required argument \"newAccount\" is missing and does not have an android:defaultValue");
        }
        // The string is read with getString rather than get. A non-String value under this key
        // therefore comes back from Bundle as null and ends in the null error below, not in a
        // ClassCastException.
        if (bundle.containsKey("contractNumber")) {
            String contractNumber;
            contractNumber = bundle.getString("contractNumber");
            if (contractNumber == null) {
                throw new IllegalArgumentException("Argument \"contractNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contractNumber", contractNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"contractNumber\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public NEOLUserInfoResponse getResponse() {
        return (NEOLUserInfoResponse) arguments.get("response");
    }

    @SuppressWarnings("unchecked")
    public NEOLAccount getNewAccount() {
        return (NEOLAccount) arguments.get("newAccount");
    }

    @SuppressWarnings("unchecked")
    public String getContractNumber() {
        return (String) arguments.get("contractNumber");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UpdateContractsFragmentArgs that = (UpdateContractsFragmentArgs) object;
        // Each argument is compared first by key presence and then by value, with null equal only
        // to null. After fromBundle, all three keys are always present.
        if (arguments.containsKey("response") != that.arguments.containsKey("response")) {
            return false;
        }
        if (getResponse() != null ? !getResponse().equals(that.getResponse()) : that.getResponse() != null) {
            return false;
        }
        if (arguments.containsKey("newAccount") != that.arguments.containsKey("newAccount")) {
            return false;
        }
        if (getNewAccount() != null ? !getNewAccount().equals(that.getNewAccount()) : that.getNewAccount() != null) {
            return false;
        }
        if (arguments.containsKey("contractNumber") != that.arguments.containsKey("contractNumber")) {
            return false;
        }
        if (getContractNumber() != null ? !getContractNumber().equals(that.getContractNumber()) : that.getContractNumber() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: hashes a, b and c give 31*(31*(31 + a) + b) + c, so the position of each
        // value in the fold affects the result.
        result = 31 * result + (getResponse() != null ? getResponse().hashCode() : 0);
        result = 31 * result + (getNewAccount() != null ? getNewAccount().hashCode() : 0);
        result = 31 * result + (getContractNumber() != null ? getContractNumber().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the values in the same order that fromBundle reads them.
        return "UpdateContractsFragmentArgs{" +
                "response=" + getResponse() +
                ", newAccount=" + getNewAccount() +
                ", contractNumber=" + getContractNumber() +
                "}";
    }
}
