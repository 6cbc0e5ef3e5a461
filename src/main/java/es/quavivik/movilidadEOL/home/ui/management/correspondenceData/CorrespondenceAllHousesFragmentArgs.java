/*
 * Rebuilds the "cHouses" argument that ActionAllHouses writes, from the Bundle a destination
 * receives. fromBundle is the only way to get an instance, because the constructor is private. It
 * throws IllegalArgumentException when the key is absent or maps to null, so a returned object
 * always holds a non-null NEOLAddressContractResponse. getCHouses reads that value back, and
 * equals and hashCode depend on it alone.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse;

import java.io.Serializable;
import java.util.HashMap;

public class CorrespondenceAllHousesFragmentArgs {
    private final HashMap arguments = new HashMap();

    private CorrespondenceAllHousesFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CorrespondenceAllHousesFragmentArgs fromBundle(Bundle bundle) {
        CorrespondenceAllHousesFragmentArgs __result = new CorrespondenceAllHousesFragmentArgs();
        // Sets the class loader before any read so that the Bundle can recreate the app's own
        // model classes while unmarshalling them. A null bundle throws NullPointerException here.
        bundle.setClassLoader(CorrespondenceAllHousesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("cHouses")) {
            NEOLAddressContractResponse cHouses;
            if (Parcelable.class.isAssignableFrom(
                    NEOLAddressContractResponse.class) || Serializable.class.isAssignableFrom(
                    NEOLAddressContractResponse.class)) {
                // The cast throws ClassCastException if another type was stored under the key.
                cHouses = (NEOLAddressContractResponse) bundle.get("cHouses");
            } else {
                throw new UnsupportedOperationException(
                        NEOLAddressContractResponse.class.getName() + " must implement Parcelable or" +
                                " Serializable or must be an Enum.");
            }
            // containsKey does not rule out a key that is present but mapped to null, so that case
            // is rejected here.
            if (cHouses == null) {
                throw new IllegalArgumentException("Argument \"cHouses\" is marked as non-null " +
                        "but was passed a null value.");
            }
            __result.arguments.put("cHouses", cHouses);
        } else {
            throw new IllegalArgumentException("Required argument \"cHouses\" is missing and does" +
                    " not have an android:defaultValue");
        }
        return __result;
    }

    public NEOLAddressContractResponse getCHouses() {
        return
                (NEOLAddressContractResponse) arguments.get("cHouses");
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
        CorrespondenceAllHousesFragmentArgs that = (CorrespondenceAllHousesFragmentArgs) object;
        if (arguments.containsKey("cHouses") != that.arguments.containsKey("cHouses")) {
            return false;
        }
        if (getCHouses() != null ? !getCHouses().equals(that.getCHouses()) : that.getCHouses() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With no other fields the result is 31 plus the value's hash code; for example 31 + 10 =
        // 41 when that hash code is 10.
        result = 31 * result + (getCHouses() != null ? getCHouses().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CorrespondenceAllHousesFragmentArgs{" +
                "cHouses=" + getCHouses() +
                "}";
    }
}
