/*
 * Rebuilds the single required argument, an account, from a Bundle received by a destination.
 * fromBundle is the only way to get an instance, since the constructor is private. It throws
 * unless the Bundle holds a non-null "account" value, so getAccount on any returned instance
 * yields a non-null account.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;

import java.io.Serializable;
import java.util.HashMap;

public class EditAccountNameFragmentArgs {
    private final HashMap arguments = new HashMap();

    private EditAccountNameFragmentArgs() {
    }


    @SuppressWarnings("unchecked")
    public static EditAccountNameFragmentArgs fromBundle(Bundle bundle) {
        EditAccountNameFragmentArgs __result = new EditAccountNameFragmentArgs();
        // Setting this class's loader lets the Bundle recreate app-defined classes such as
        // NEOLAccount when the entry is read.
        bundle.setClassLoader(EditAccountNameFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("account")) {
            // The type check comes before the read, so a NEOLAccount that implements neither
            // interface fails with UnsupportedOperationException even when the key is present.
            if (!Parcelable.class.isAssignableFrom(NEOLAccount.class) &&
                    !Serializable.class.isAssignableFrom(NEOLAccount.class)) {
                throw new UnsupportedOperationException(NEOLAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            NEOLAccount account;
            // bundle.get returns the stored object as is, and the cast throws ClassCastException
            // if the key holds some other type.
            account = (NEOLAccount) bundle.get("account");
            if (account == null) {
                throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("account", account);
        } else {
            throw new IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public NEOLAccount getAccount() {
        return (NEOLAccount) arguments.get("account");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses getClass(), so only instances of the same runtime class are compared field by
        // field.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditAccountNameFragmentArgs that = (EditAccountNameFragmentArgs) object;
        if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
            return false;
        }
        if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditAccountNameFragmentArgs{" +
                "account=" + getAccount() +
                "}";
    }
}
