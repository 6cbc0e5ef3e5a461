/*
 * Reads the "contractSelected" and "houseSelected" values that ActionSelectedContract puts in its
 * Bundle, for the destination reached through that action. The private constructor leaves
 * fromBundle as the only entry point. It validates the contract and then the house, and any
 * missing key, null value or unsupported type ends in an exception, so a returned object always
 * carries both values. The getters, equals, hashCode and toString work only on that stored pair.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse;

import java.io.Serializable;
import java.util.HashMap;

public class CorrespondenceSelectedContractFragmentArgs {
    private final HashMap arguments = new HashMap();

    private CorrespondenceSelectedContractFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CorrespondenceSelectedContractFragmentArgs fromBundle(Bundle bundle) {
        CorrespondenceSelectedContractFragmentArgs __result = new CorrespondenceSelectedContractFragmentArgs();
        // Has to come before the first get so that the Bundle can load the app's model classes
        // while unpacking them. Passing a null bundle throws NullPointerException at this call.
        bundle.setClassLoader(CorrespondenceSelectedContractFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("contractSelected")) {
            NEOLCorrespondenceContract contractSelected;
            // Both interfaces are tested on the declared class, so every call gets the same
            // outcome. A type that implements neither makes this method throw
            // UnsupportedOperationException even when a value is stored.
            if (Parcelable.class.isAssignableFrom(NEOLCorrespondenceContract.class) || Serializable.class.isAssignableFrom(NEOLCorrespondenceContract.class)) {
                // Throws ClassCastException if the key holds an object of another type.
                contractSelected = (NEOLCorrespondenceContract) bundle.get("contractSelected");
            } else {
                throw new UnsupportedOperationException(NEOLCorrespondenceContract.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key can be present with a null value; this check turns that into
            // IllegalArgumentException.
            if (contractSelected == null) {
                throw new IllegalArgumentException("Argument \"contractSelected\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contractSelected", contractSelected);
        } else {
            throw new IllegalArgumentException("Required argument \"contractSelected\" is missing and does not have an android:defaultValue");
        }
        // Checked only after the contract is stored. Any failure here drops the partly filled
        // result instead of returning it.
        if (bundle.containsKey("houseSelected")) {
            NEOLCorrespondenceHouse houseSelected;
            if (Parcelable.class.isAssignableFrom(NEOLCorrespondenceHouse.class) || Serializable.class.isAssignableFrom(NEOLCorrespondenceHouse.class)) {
                houseSelected = (NEOLCorrespondenceHouse) bundle.get("houseSelected");
            } else {
                throw new UnsupportedOperationException(NEOLCorrespondenceHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (houseSelected == null) {
                throw new IllegalArgumentException("Argument \"houseSelected\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("houseSelected", houseSelected);
        } else {
            throw new IllegalArgumentException("Required argument \"houseSelected\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public NEOLCorrespondenceContract getContractSelected() {
        return (NEOLCorrespondenceContract) arguments.get("contractSelected");
    }

    public NEOLCorrespondenceHouse getHouseSelected() {
        return (NEOLCorrespondenceHouse) arguments.get("houseSelected");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses getClass rather than instanceof, so only objects of exactly this class can compare
        // equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CorrespondenceSelectedContractFragmentArgs that = (CorrespondenceSelectedContractFragmentArgs) object;
        if (arguments.containsKey("contractSelected") != that.arguments.containsKey("contractSelected")) {
            return false;
        }
        if (getContractSelected() != null ? !getContractSelected().equals(that.getContractSelected()) : that.getContractSelected() != null) {
            return false;
        }
        if (arguments.containsKey("houseSelected") != that.arguments.containsKey("houseSelected")) {
            return false;
        }
        if (getHouseSelected() != null ? !getHouseSelected().equals(that.getHouseSelected()) : that.getHouseSelected() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getContractSelected() != null ? getContractSelected().hashCode() : 0);
        // Contract first, then house: hash codes 3 and 4 give (31 + 3) * 31 + 4 = 1058.
        result = 31 * result + (getHouseSelected() != null ? getHouseSelected().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CorrespondenceSelectedContractFragmentArgs{" +
                "contractSelected=" + getContractSelected() +
                ", houseSelected=" + getHouseSelected() +
                "}";
    }
}
