/*
 * Reads three required values out of a Bundle and exposes them through typed getters. fromBundle
 * is the only way to get an instance. It demands the keys contractSelected, houseSelected and
 * response, each non-null and of a Parcelable or Serializable declared type, and throws on the
 * first one that fails. The checked values sit in a private map that the getters, equals, hashCode
 * and toString read. No action id takes part in equality or hashing.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;

import java.io.Serializable;
import java.util.HashMap;

public class DebitUpdateNewAccountFragmentArgs {
    /**
     * Filled only by fromBundle, so each key present here holds a non-null value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so every instance comes from fromBundle and has all three values set.
     */
    private DebitUpdateNewAccountFragmentArgs() {
    }

    @NonNull
    public static DebitUpdateNewAccountFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DebitUpdateNewAccountFragmentArgs debitUpdateNewAccountFragmentArgs = new DebitUpdateNewAccountFragmentArgs();
        // Sets the Bundle's class loader to this class's loader, which it uses to instantiate the
        // app's model classes when reading parcelled values. Without it, those reads can fail with
        // a class-not-found error.
        bundle.setClassLoader(DebitUpdateNewAccountFragmentArgs.class.getClassLoader());
        // A missing key and a present-but-null value are separate errors. The first reports a
        // missing argument with no default, the second a null passed for a non-null argument.
        if (bundle.containsKey("contractSelected")) {
            // The type test is on the declared class. The cast that follows throws
            // ClassCastException if the Bundle holds some other type under this key.
            if (Parcelable.class.isAssignableFrom(DebitUpdateContracts.class) || Serializable.class.isAssignableFrom(DebitUpdateContracts.class)) {
                DebitUpdateContracts debitUpdateContracts = (DebitUpdateContracts) bundle.get("contractSelected");
                if (debitUpdateContracts == null) {
                    throw new IllegalArgumentException("Argument \"contractSelected\" is marked as non-null but was passed a null value.");
                }
                debitUpdateNewAccountFragmentArgs.arguments.put("contractSelected", debitUpdateContracts);
            } else {
                throw new UnsupportedOperationException(DebitUpdateContracts.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"contractSelected\" is missing and does not have an android:defaultValue");
        }
        // Reached only after contractSelected has passed. The same three outcomes apply to
        // houseSelected.
        if (bundle.containsKey("houseSelected")) {
            if (Parcelable.class.isAssignableFrom(NEOLHouse.class) || Serializable.class.isAssignableFrom(NEOLHouse.class)) {
                NEOLHouse nEOLHouse = (NEOLHouse) bundle.get("houseSelected");
                if (nEOLHouse == null) {
                    throw new IllegalArgumentException("Argument \"houseSelected\" is marked as non-null but was passed a null value.");
                }
                debitUpdateNewAccountFragmentArgs.arguments.put("houseSelected", nEOLHouse);
            } else {
                throw new UnsupportedOperationException(NEOLHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"houseSelected\" is missing and does not have an android:defaultValue");
        }
        // The third key is response, even though it holds a DebitUpdateResponse. A Bundle without
        // this exact key ends at the final IllegalArgumentException.
        if (bundle.containsKey("response")) {
            if (Parcelable.class.isAssignableFrom(DebitUpdateResponse.class) || Serializable.class.isAssignableFrom(DebitUpdateResponse.class)) {
                DebitUpdateResponse debitUpdateResponse = (DebitUpdateResponse) bundle.get("response");
                if (debitUpdateResponse == null) {
                    throw new IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.");
                }
                debitUpdateNewAccountFragmentArgs.arguments.put("response", debitUpdateResponse);
                // Success returns from inside the last check, so every path that reaches the lines
                // below throws.
                return debitUpdateNewAccountFragmentArgs;
            }
            throw new UnsupportedOperationException(DebitUpdateResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DebitUpdateContracts getContractSelected() {
        return (DebitUpdateContracts) this.arguments.get("contractSelected");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NEOLHouse getHouseSelected() {
        return (NEOLHouse) this.arguments.get("houseSelected");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DebitUpdateResponse getResponse() {
        return (DebitUpdateResponse) this.arguments.get("response");
    }

    /**
     * Compares the three values in key order with no action id, so two instances read from bundles
     * with equal values are equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DebitUpdateNewAccountFragmentArgs debitUpdateNewAccountFragmentArgs = (DebitUpdateNewAccountFragmentArgs) object;
        if (this.arguments.containsKey("contractSelected") != debitUpdateNewAccountFragmentArgs.arguments.containsKey("contractSelected")) {
            return false;
        }
        if (getContractSelected() != null ? !getContractSelected().equals(debitUpdateNewAccountFragmentArgs.getContractSelected()) : debitUpdateNewAccountFragmentArgs.getContractSelected() != null) {
            return false;
        }
        if (this.arguments.containsKey("houseSelected") != debitUpdateNewAccountFragmentArgs.arguments.containsKey("houseSelected")) {
            return false;
        }
        if (getHouseSelected() != null ? !getHouseSelected().equals(debitUpdateNewAccountFragmentArgs.getHouseSelected()) : debitUpdateNewAccountFragmentArgs.getHouseSelected() != null) {
            return false;
        }
        if (this.arguments.containsKey("response") != debitUpdateNewAccountFragmentArgs.arguments.containsKey("response")) {
            return false;
        }
        if (getResponse() != null ? !getResponse().equals(debitUpdateNewAccountFragmentArgs.getResponse()) : debitUpdateNewAccountFragmentArgs.getResponse() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With all three hashes 0, the fold gives 31^3 = 29791. A null would count as 0, but
        // fromBundle never stores one.
        return (((((1 * 31) + (getContractSelected() != null ? getContractSelected().hashCode() : 0)) * 31) + (getHouseSelected() != null ? getHouseSelected().hashCode() : 0)) * 31) + (getResponse() != null ? getResponse().hashCode() : 0);
    }

    public String toString() {
        // Lists the three values via their own toString, without an action id.
        return "DebitUpdateNewAccountFragmentArgs{contractSelected=" + getContractSelected() + ", houseSelected=" + getHouseSelected() + ", response=" + getResponse() + "}";
    }
}
