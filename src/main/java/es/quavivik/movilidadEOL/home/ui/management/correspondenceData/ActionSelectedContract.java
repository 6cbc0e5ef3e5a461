/*
 * Carries a chosen NEOLCorrespondenceContract and NEOLCorrespondenceHouse along the navigation
 * action R.id.action_selected_contract. Both values are required at construction and kept in a
 * private map under "contractSelected" and "houseSelected". getArguments turns them into a new
 * Bundle on each call. CorrespondenceSelectedContractFragmentArgs.fromBundle unpacks that Bundle
 * on the receiving side, and CorrespondenceEditAddressFragmentArgs.fromBundle expects the same two
 * keys. equals and hashCode cover both values and the action id, so two instances built from equal
 * values compare equal.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse;

import java.io.Serializable;
import java.util.HashMap;

public class ActionSelectedContract implements NavDirections {
    private final HashMap arguments = new HashMap();

    public ActionSelectedContract(
            NEOLCorrespondenceContract contractSelected,
            NEOLCorrespondenceHouse houseSelected) {
        // The contract is checked first, so when both arguments are null the exception names
        // "contractSelected". An exception at either check means no instance is returned.
        if (contractSelected == null) {
            throw new IllegalArgumentException("Argument \"contractSelected\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("contractSelected", contractSelected);
        if (houseSelected == null) {
            throw new IllegalArgumentException("Argument \"houseSelected\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("houseSelected", houseSelected);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("contractSelected")) {
            NEOLCorrespondenceContract contractSelected = (NEOLCorrespondenceContract) arguments.get("contractSelected");
            // Chosen by the declared class, not the runtime object. Parcelable wins when the type
            // implements both interfaces. A type that implements neither makes this method throw
            // UnsupportedOperationException before the house is written.
            if (Parcelable.class.isAssignableFrom(NEOLCorrespondenceContract.class) || contractSelected == null) {
                __result.putParcelable("contractSelected", (Parcelable) Parcelable.class.cast(contractSelected));
            } else
                if (Serializable.class.isAssignableFrom(NEOLCorrespondenceContract.class)) {
                    __result.putSerializable("contractSelected", (Serializable) Serializable.class.cast(contractSelected));
                } else {
                    throw new UnsupportedOperationException(NEOLCorrespondenceContract.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
        }
        if (arguments.containsKey("houseSelected")) {
            NEOLCorrespondenceHouse houseSelected = (NEOLCorrespondenceHouse) arguments.get("houseSelected");
            // The same choice is made for the house on its own, so the two values may be stored
            // with different Bundle methods.
            if (Parcelable.class.isAssignableFrom(NEOLCorrespondenceHouse.class) || houseSelected == null) {
                __result.putParcelable("houseSelected", (Parcelable) Parcelable.class.cast(houseSelected));
            } else
                if (Serializable.class.isAssignableFrom(NEOLCorrespondenceHouse.class)) {
                    __result.putSerializable("houseSelected", (Serializable) Serializable.class.cast(houseSelected));
                } else {
                    throw new UnsupportedOperationException(NEOLCorrespondenceHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        // Both this action and its receiving args class depend on this id and the two key strings
        // staying in step.
        return R.id.action_selected_contract;
    }

    public NEOLCorrespondenceContract getContractSelected() {
        return (NEOLCorrespondenceContract) this.arguments.get("contractSelected");
    }

    public NEOLCorrespondenceHouse getHouseSelected() {
        return (NEOLCorrespondenceHouse) this.arguments.get("houseSelected");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionSelectedContract.class != object.getClass()) {
            return false;
        }
        ActionSelectedContract that = (ActionSelectedContract) object;
        if (this.arguments.containsKey("contractSelected") != that.arguments.containsKey("contractSelected")) {
            return false;
        }
        // Each value is compared with its own equals, and null matches only null.
        if (getContractSelected() != null ? !getContractSelected().equals(that.getContractSelected()) : that.getContractSelected() != null) {
            return false;
        }
        if (this.arguments.containsKey("houseSelected") != that.arguments.containsKey("houseSelected")) {
            return false;
        }
        if (getHouseSelected() != null ? !getHouseSelected().equals(that.getHouseSelected()) : that.getHouseSelected() != null) {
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
        // The values are folded in a fixed order, contract, then house, then action id, starting
        // from 1. For hash codes 1 and 2 and an action id of 3 the result is (31 + 1) * 31 + 2 =
        // 994, then 994 * 31 + 3 = 30817. Swapping contract and house changes the result.
        result = 31 * result + (getContractSelected() != null ? getContractSelected().hashCode() : 0);
        result = 31 * result + (getHouseSelected() != null ? getHouseSelected().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // The output relies on each model's own toString; the action id is printed first as an
        // integer resource id.
        return "ActionSelectedContract(actionId=" + getActionId() + "){" +
                "contractSelected=" + getContractSelected() +
                ", houseSelected=" + getHouseSelected() +
                "}";
    }
}
