/*
 * Reads the two required arguments of the edit-account screen, the account and the full
 * payment-data response, from a Bundle and holds them for typed access. fromBundle is the only way
 * to create an instance. It throws if either key is missing, holds null, or has a class that is
 * neither Parcelable nor Serializable, so any instance it returns has both values non-null.
 * equals, hashCode and toString cover both values.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

import java.io.Serializable;
import java.util.HashMap;

public class EditAccountFragmentArgs {
    private final HashMap arguments;

    /**
     * Private so that fromBundle and its checks are the only way to create an instance.
     */
    private EditAccountFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static EditAccountFragmentArgs fromBundle(Bundle bundle) {
        EditAccountFragmentArgs editAccountFragmentArgs = new EditAccountFragmentArgs();
        // The Bundle needs this class loader to rebuild the app's model classes when it unparcels
        // them.
        bundle.setClassLoader(EditAccountFragmentArgs.class.getClassLoader());
        // The account is checked first, so a bundle missing both keys reports the account.
        if (bundle.containsKey("account")) {
            // This checks the declared class, not the stored object.
            if (Parcelable.class.isAssignableFrom(NEOLAccount.class) || Serializable.class.isAssignableFrom(NEOLAccount.class)) {
                // Bundle.get returns the raw stored object, and the cast assumes the key holds an
                // account.
                NEOLAccount account = (NEOLAccount) bundle.get("account");
                if (account != null) {
                    editAccountFragmentArgs.arguments.put("account", account);
                } else {
                    throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(NEOLAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue");
        }
        // The payment-data response goes through the same presence, type and null checks as the
        // account.
        if (bundle.containsKey("allPaymentMethods")) {
            if (Parcelable.class.isAssignableFrom(NEOLPaymentDataResponse.class) || Serializable.class.isAssignableFrom(NEOLPaymentDataResponse.class)) {
                NEOLPaymentDataResponse allPaymentMethods = (NEOLPaymentDataResponse) bundle.get("allPaymentMethods");
                if (allPaymentMethods != null) {
                    editAccountFragmentArgs.arguments.put("allPaymentMethods", allPaymentMethods);
                } else {
                    throw new IllegalArgumentException("Argument \"allPaymentMethods\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(NEOLPaymentDataResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"allPaymentMethods\" is missing and does not have an android:defaultValue");
        }
        return editAccountFragmentArgs;
    }

    public NEOLAccount getAccount() {
        return (NEOLAccount) this.arguments.get("account");
    }

    public NEOLPaymentDataResponse getAllPaymentMethods() {
        return (NEOLPaymentDataResponse) this.arguments.get("allPaymentMethods");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditAccountFragmentArgs.class != obj.getClass()) {
            return false;
        }
        EditAccountFragmentArgs editAccountFragmentArgs = (EditAccountFragmentArgs) obj;
        // Key presence is compared before values, with nulls equal only to nulls.
        if (this.arguments.containsKey("account") != editAccountFragmentArgs.arguments.containsKey("account")) {
            return false;
        }
        if (getAccount() != null ? !getAccount().equals(editAccountFragmentArgs.getAccount()) : editAccountFragmentArgs.getAccount() != null) {
            return false;
        }
        if (this.arguments.containsKey("allPaymentMethods") != editAccountFragmentArgs.arguments.containsKey("allPaymentMethods")) {
            return false;
        }
        // The last comparison's result is returned directly, with no action id involved, since
        // this type is not a navigation action.
        return getAllPaymentMethods() != null ? getAllPaymentMethods().equals(editAccountFragmentArgs.getAllPaymentMethods()) : editAccountFragmentArgs.getAllPaymentMethods() == null;
    }

    @Override
    public int hashCode() {
        // Seeded with 17, and a null value would add 0. Both values null would give 17 * 31 * 31 =
        // 16337, but fromBundle never yields that.
        return (((17 * 31) + (getAccount() != null ? getAccount().hashCode() : 0)) * 31) + (getAllPaymentMethods() != null ? getAllPaymentMethods().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EditAccountFragmentArgs{account=" + getAccount() + ", allPaymentMethods=" + getAllPaymentMethods() + "}";
    }
}
