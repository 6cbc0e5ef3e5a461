/*
 * Unpacks a required NEOLCorrespondenceContract and NEOLCorrespondenceHouse from a destination's
 * Bundle, using the keys "contractSelected" and "houseSelected" that ActionSelectedContract
 * writes. Instances come only from fromBundle, because the constructor is private. It reads the
 * contract first and then the house, and throws IllegalArgumentException on the first one that is
 * missing or null, so every returned object holds both values. The getters read them from the
 * private map, and equals, hashCode and toString are built from the pair, with no action id.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse;

import java.io.Serializable;
import java.util.HashMap;

public class CorrespondenceEditAddressFragmentArgs {
    private final HashMap arguments = new HashMap();

    private CorrespondenceEditAddressFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CorrespondenceEditAddressFragmentArgs fromBundle(Bundle bundle) {
        CorrespondenceEditAddressFragmentArgs __result = new CorrespondenceEditAddressFragmentArgs();
        // Must run before the reads below so that the Bundle can resolve the app's model classes
        // while unmarshalling them. A null bundle throws NullPointerException here.
        bundle.setClassLoader(CorrespondenceEditAddressFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("contractSelected")) {
            NEOLCorrespondenceContract contractSelected;
            // Decided by the declared class. When the type is neither Parcelable nor Serializable,
            // the method throws UnsupportedOperationException even if the key is present.
            if (Parcelable.class.isAssignableFrom(
                    NEOLCorrespondenceContract.class) || Serializable.class.isAssignableFrom(
                    NEOLCorrespondenceContract.class)) {
                // The cast throws ClassCastException if the key holds an object of another type.
                contractSelected = (NEOLCorrespondenceContract) bundle.get("contractSelected");
            } else {
                throw new UnsupportedOperationException(
                        NEOLCorrespondenceContract.class.getName() + " must implement Parcelable " +
                                "or Serializable or must be an Enum.");
            }
            // Covers a key that is present but mapped to null, which containsKey alone does not
            // rule out.
            if (contractSelected == null) {
                throw new IllegalArgumentException("Argument \"contractSelected\" is marked as " +
                        "non-null but was passed a null value.");
            }
            __result.arguments.put("contractSelected", contractSelected);
        } else {
            throw new IllegalArgumentException("Required argument \"contractSelected\" is missing" +
                    " and does not have an android:defaultValue");
        }
        // Reached only after the contract has passed its checks, so a Bundle missing both keys
        // reports "contractSelected".
        if (bundle.containsKey("houseSelected")) {
            es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse houseSelected;
            if (Parcelable.class.isAssignableFrom(
                    NEOLCorrespondenceHouse.class) || Serializable.class.isAssignableFrom(
                    NEOLCorrespondenceHouse.class)) {
                houseSelected = (NEOLCorrespondenceHouse) bundle.get("houseSelected");
            } else {
                throw new UnsupportedOperationException(
                        NEOLCorrespondenceHouse.class.getName() + " must implement Parcelable or" +
                                " Serializable or must be an Enum.");
            }
            if (houseSelected == null) {
                throw new IllegalArgumentException("Argument \"houseSelected\" is marked as " +
                        "non-null but was passed a null value.");
            }
            __result.arguments.put("houseSelected", houseSelected);
        } else {
            throw new IllegalArgumentException("Required argument \"houseSelected\" is missing and" +
                    " does not have an android:defaultValue");
        }
        return __result;
    }

    public NEOLCorrespondenceContract getContractSelected() {
        return
                (NEOLCorrespondenceContract) arguments.get("contractSelected");
    }

    public NEOLCorrespondenceHouse getHouseSelected() {
        return
                (NEOLCorrespondenceHouse) arguments.get("houseSelected");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CorrespondenceEditAddressFragmentArgs that = (CorrespondenceEditAddressFragmentArgs) object;
        // Each side's stored keys are compared before the values. On instances from fromBundle
        // both keys are always present.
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
        // Order matters: for hash codes 1 and 2 the result is (31 + 1) * 31 + 2 = 994, while
        // swapping them gives (31 + 2) * 31 + 1 = 1024.
        result = 31 * result + (getContractSelected() != null ? getContractSelected().hashCode() : 0);
        result = 31 * result + (getHouseSelected() != null ? getHouseSelected().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike ActionSelectedContract, the text has no action id, because this class holds only
        // the two values.
        return "CorrespondenceEditAddressFragmentArgs{" +
                "contractSelected=" + getContractSelected() +
                ", houseSelected=" + getHouseSelected() +
                "}";
    }
}
