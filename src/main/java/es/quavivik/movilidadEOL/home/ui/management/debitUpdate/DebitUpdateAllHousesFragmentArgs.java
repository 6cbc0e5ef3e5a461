/*
 * Reads the two navigation arguments of the all-houses debit screen, the house list response and
 * the chosen house, out of a Bundle. fromBundle is the only way to build an instance. It checks
 * each key in turn, throws if one is absent or null, and stores the values in a map keyed by
 * argument name. The getters cast values back out of that map, and equals, hashCode and toString
 * work on those values.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;

import java.io.Serializable;
import java.util.HashMap;

public class DebitUpdateAllHousesFragmentArgs {

    /**
     * Raw map from argument name to value; only fromBundle puts into it, and nothing here removes
     * from it.
     */
    private final HashMap arguments = new HashMap();

    private DebitUpdateAllHousesFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static DebitUpdateAllHousesFragmentArgs fromBundle(Bundle bundle) {
        DebitUpdateAllHousesFragmentArgs __result = new DebitUpdateAllHousesFragmentArgs();
        // Lets the Bundle unmarshal the app's own Parcelable or Serializable classes when get is
        // called below.
        bundle.setClassLoader(DebitUpdateAllHousesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("listHouses")) {
            // Depends only on the declared type, so for a given build this branch either always
            // passes or always throws.
            if (Parcelable.class.isAssignableFrom(DebitUpdateResponse.class) || Serializable.class.isAssignableFrom(DebitUpdateResponse.class)) {
                // The cast throws ClassCastException if the key holds a value of another type.
                DebitUpdateResponse listHouses = (DebitUpdateResponse) bundle.get("listHouses");
                if (listHouses == null) {
                    throw new IllegalArgumentException("Argument \"listHouses\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("listHouses", listHouses);
            } else {
                throw new UnsupportedOperationException(DebitUpdateResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"listHouses\" is missing and does not have an android:defaultValue");
        }
        // Reached only when listHouses was present and non-null, so a Bundle missing both keys
        // reports listHouses.
        if (bundle.containsKey("houseSelected")) {
            if (Parcelable.class.isAssignableFrom(NEOLHouse.class) || Serializable.class.isAssignableFrom(NEOLHouse.class)) {
                NEOLHouse houseSelected = (NEOLHouse) bundle.get("houseSelected");
                if (houseSelected == null) {
                    throw new IllegalArgumentException("Argument \"houseSelected\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("houseSelected", houseSelected);
            } else {
                throw new UnsupportedOperationException(NEOLHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"houseSelected\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public NEOLHouse getHouseSelected() {
        return (NEOLHouse) arguments.get("houseSelected");
    }

    @SuppressWarnings("unchecked")
    public DebitUpdateResponse getListHouses() {
        return (DebitUpdateResponse) arguments.get("listHouses");
    }

    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DebitUpdateAllHousesFragmentArgs that = (DebitUpdateAllHousesFragmentArgs) object;
        // Both instances come from fromBundle, which either stores both keys or throws, so this
        // check and the value comparison after it normally decide on values alone.
        if (arguments.containsKey("listHouses") != that.arguments.containsKey("listHouses")) {
            return false;
        }
        if (getListHouses() != null ? !getListHouses().equals(that.getListHouses()) : that.getListHouses() != null) {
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
        // Folds the two value hashes with the multiplier 31; with both values null the result is
        // 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (getListHouses() != null ? getListHouses().hashCode() : 0);
        result = 31 * result + (getHouseSelected() != null ? getHouseSelected().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DebitUpdateAllHousesFragmentArgs{"
                + "listHouses=" + getListHouses()
                + ", houseSelected=" + getHouseSelected()
                + "}";
    }
}
