/*
 * Carries the action R.id.action_show_all_houses with two required values, the house list and the
 * selected house, kept in a private map. The constructor rejects nulls. getArguments copies both
 * values into a new Bundle as Parcelable or Serializable, according to their declared classes. The
 * getters, equals, hashCode and toString read the same map, and equality also includes the
 * constant action id.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;

import java.io.Serializable;
import java.util.HashMap;

public class ActionShowAllHouses implements NavDirections {
    /**
     * The constructor is the only writer, so both keys are always present with non-null values.
     */
    private final HashMap arguments = new HashMap();

    /**
     * listHouses is checked and stored before houseSelected, so if both are null the exception
     * names listHouses.
     */
    public ActionShowAllHouses(@NonNull DebitUpdateResponse listHouses, @NonNull NEOLHouse houseSelected) {
        if (listHouses == null) {
            throw new IllegalArgumentException("Argument \"listHouses\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("listHouses", listHouses);
        if (houseSelected == null) {
            throw new IllegalArgumentException("Argument \"houseSelected\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("houseSelected", houseSelected);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("listHouses")) {
            DebitUpdateResponse debitUpdateResponse = (DebitUpdateResponse) this.arguments.get("listHouses");
            // Storage is chosen from the declared class DebitUpdateResponse: Parcelable if it
            // implements it or the value is null, otherwise Serializable, otherwise
            // UnsupportedOperationException on every call.
            if (Parcelable.class.isAssignableFrom(DebitUpdateResponse.class) || debitUpdateResponse == null) {
                bundle.putParcelable("listHouses", (Parcelable) Parcelable.class.cast(debitUpdateResponse));
            } else if (Serializable.class.isAssignableFrom(DebitUpdateResponse.class)) {
                bundle.putSerializable("listHouses", (Serializable) Serializable.class.cast(debitUpdateResponse));
            } else {
                throw new UnsupportedOperationException(DebitUpdateResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("houseSelected")) {
            NEOLHouse nEOLHouse = (NEOLHouse) this.arguments.get("houseSelected");
            // Same declared-type choice for NEOLHouse under the key houseSelected.
            if (Parcelable.class.isAssignableFrom(NEOLHouse.class) || nEOLHouse == null) {
                bundle.putParcelable("houseSelected", (Parcelable) Parcelable.class.cast(nEOLHouse));
            } else if (Serializable.class.isAssignableFrom(NEOLHouse.class)) {
                bundle.putSerializable("houseSelected", (Serializable) Serializable.class.cast(nEOLHouse));
            } else {
                throw new UnsupportedOperationException(NEOLHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // For any constructed instance, the Bundle has exactly the two keys listHouses and
        // houseSelected.
        return bundle;
    }

    @Override
    public int getActionId() {
        // The resource id of the navigation graph action for this step.
        return R.id.action_show_all_houses;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NEOLHouse getHouseSelected() {
        return (NEOLHouse) this.arguments.get("houseSelected");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DebitUpdateResponse getListHouses() {
        return (DebitUpdateResponse) this.arguments.get("listHouses");
    }

    /**
     * Compares listHouses, then houseSelected, then the action id. Both values use their own
     * equals, so the result depends on how DebitUpdateResponse and NEOLHouse define equality.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionShowAllHouses actionShowAllHouses = (ActionShowAllHouses) object;
        if (this.arguments.containsKey("listHouses") != actionShowAllHouses.arguments.containsKey("listHouses")) {
            return false;
        }
        if (getListHouses() != null ? !getListHouses().equals(actionShowAllHouses.getListHouses()) : actionShowAllHouses.getListHouses() != null) {
            return false;
        }
        if (this.arguments.containsKey("houseSelected") != actionShowAllHouses.arguments.containsKey("houseSelected")) {
            return false;
        }
        if (getHouseSelected() != null ? !getHouseSelected().equals(actionShowAllHouses.getHouseSelected()) : actionShowAllHouses.getHouseSelected() != null) {
            return false;
        }
        if (getActionId() == actionShowAllHouses.getActionId()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // With both values hashing to 0 and action id a, the fold gives 31^3 + a, that is 29791 +
        // a.
        return (((((1 * 31) + (getListHouses() != null ? getListHouses().hashCode() : 0)) * 31) + (getHouseSelected() != null ? getHouseSelected().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        // Prints the action id followed by both values via their own toString.
        return "ActionShowAllHouses(actionId=" + getActionId() + "){listHouses=" + getListHouses() + ", houseSelected=" + getHouseSelected() + "}";
    }
}
