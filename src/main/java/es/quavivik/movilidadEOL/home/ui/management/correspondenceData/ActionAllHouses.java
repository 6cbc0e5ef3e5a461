/*
 * Packs one non-null NEOLAddressContractResponse under the key "cHouses", together with the action
 * id R.id.action_all_houses, so that a NavController from the Navigation library can follow that
 * action and pass the value to the destination as a Bundle. The constructor rejects null and
 * stores the value in the private map. getArguments builds a new Bundle from that map on each
 * call, and CorrespondenceAllHousesFragmentArgs.fromBundle reads the same key back on the
 * receiving side. equals, hashCode and toString all work from the stored value plus the action id.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse;

import java.io.Serializable;
import java.util.HashMap;

public class ActionAllHouses implements NavDirections {
    /**
     * Keyed by argument name; the key must stay "cHouses" so that it matches the name the
     * receiving args class looks up.
     */
    private final HashMap arguments = new HashMap();

    public ActionAllHouses(NEOLAddressContractResponse cHouses) {
        if (cHouses == null) {
            throw new IllegalArgumentException("Argument \"cHouses\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("cHouses", cHouses);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("cHouses")) {
            NEOLAddressContractResponse cHouses = (NEOLAddressContractResponse) arguments.get("cHouses");
            // The test looks at the declared class, not the instance, so every call takes the same
            // branch. Parcelable wins when the type is both Parcelable and Serializable. A type
            // that is neither makes every call throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(NEOLAddressContractResponse.class) || cHouses == null) {
                __result.putParcelable("cHouses", (Parcelable) Parcelable.class.cast(cHouses));
            } else
                if (Serializable.class.isAssignableFrom(NEOLAddressContractResponse.class)) {
                    __result.putSerializable("cHouses", (Serializable) Serializable.class.cast(cHouses));
                } else {
                    throw new UnsupportedOperationException(NEOLAddressContractResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        // The action id is a fixed resource id, so equals and hashCode treat it as a constant.
        return R.id.action_all_houses;
    }

    public NEOLAddressContractResponse getCHouses() {
        return (NEOLAddressContractResponse) this.arguments.get("cHouses");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionAllHouses.class != object.getClass()) {
            return false;
        }
        ActionAllHouses that = (ActionAllHouses) object;
        if (this.arguments.containsKey("cHouses") != that.arguments.containsKey("cHouses")) {
            return false;
        }
        if (getCHouses() != null ? !getCHouses().equals(that.getCHouses()) : that.getCHouses() != null) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, the result is (31 + h) * 31 + id; for a value hash of 2 and an action
        // id of 5 that is 33 * 31 + 5 = 1028.
        result = 31 * result + (getCHouses() != null ? getCHouses().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionAllHouses(actionId=" + getActionId() + "){" +
                "cHouses=" + getCHouses() +
                "}";
    }
}
