/*
 * Carries the two selections, a correspondence contract and a house, as navigation arguments for
 * the edit-address-correspondence action. The constructor rejects null for either one and stores
 * both in a map keyed by argument name. getArguments copies those entries into a Bundle as
 * Parcelable or Serializable, depending on the declared model class, and getActionId names the
 * action. equals and hashCode compare the stored arguments plus the action id, so two instances
 * built from equal models are interchangeable.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse;

import java.io.Serializable;
import java.util.HashMap;

public class ActionEditAddressCorrespondence implements androidx.navigation.NavDirections {
    /**
     * Keyed by "contractSelected" and "houseSelected"; the getters, getArguments and equals all
     * read these exact keys, so a key renamed in only one place would silently drop that argument.
     */
    private final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("contractSelected")) {
            NEOLCorrespondenceContract contractSelected = (NEOLCorrespondenceContract) this.arguments.get("contractSelected");
            // The Parcelable branch is also taken for null, which putParcelable accepts; for a
            // non-null value the branch depends only on the declared class, checked at runtime
            // with isAssignableFrom.
            if (Parcelable.class.isAssignableFrom(NEOLCorrespondenceContract.class) || contractSelected == null) {
                result.putParcelable("contractSelected", (Parcelable) Parcelable.class.cast(contractSelected));
            } else if (Serializable.class.isAssignableFrom(NEOLCorrespondenceContract.class)) {
                result.putSerializable("contractSelected", (Serializable) Serializable.class.cast(contractSelected));
            } else {
                // Reached only when the model class implements neither interface, so the failure
                // shows up when the Bundle is built rather than at construction.
                throw new UnsupportedOperationException(NEOLCorrespondenceContract.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("houseSelected")) {
            NEOLCorrespondenceHouse houseSelected = (NEOLCorrespondenceHouse) this.arguments.get("houseSelected");
            if (Parcelable.class.isAssignableFrom(NEOLCorrespondenceHouse.class) || houseSelected == null) {
                result.putParcelable("houseSelected", (Parcelable) Parcelable.class.cast(houseSelected));
            } else if (Serializable.class.isAssignableFrom(NEOLCorrespondenceHouse.class)) {
                result.putSerializable("houseSelected", (Serializable) Serializable.class.cast(houseSelected));
            } else {
                throw new UnsupportedOperationException(NEOLCorrespondenceHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_edit_address_correspondence;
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
        if (object == null || ActionEditAddressCorrespondence.class != object.getClass()) {
            return false;
        }
        ActionEditAddressCorrespondence that = (ActionEditAddressCorrespondence) object;
        // Key presence is compared before the values so that an absent argument and one stored as
        // null are not treated as equal.
        if (this.arguments.containsKey("contractSelected") != that.arguments.containsKey("contractSelected")) {
            return false;
        }
        if (getContractSelected() != null) {
            if (!getContractSelected().equals(that.getContractSelected())) {
                return false;
            }
        } else if (that.getContractSelected() != null) {
            return false;
        }
        if (this.arguments.containsKey("houseSelected") != that.arguments.containsKey("houseSelected")) {
            return false;
        }
        if (getHouseSelected() != null) {
            if (!getHouseSelected().equals(that.getHouseSelected())) {
                return false;
            }
        } else if (that.getHouseSelected() != null) {
            return false;
        }
        if (getActionId() == that.getActionId()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Folds the two argument hashes with multiplier 31, starting from 1; a null argument
        // contributes 0, e.g. both hashes 0 give ((1*31)*31)*31 = 29791 before the action id is
        // added.
        int hashCode = ((((1 * 31) + (getContractSelected() != null ? getContractSelected().hashCode() : 0)) * 31) + (getHouseSelected() != null ? getHouseSelected().hashCode() : 0)) * 31;
        // i is the action id when it is nonzero and stays 0 otherwise, so the sum is hashCode plus
        // the action id either way, e.g. 29791 + 5 = 29796.
        if (getActionId() != 0) {
            i = getActionId();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ActionEditAddressCorrespondence(actionId=" + getActionId() + "){contractSelected=" + getContractSelected() + ", houseSelected=" + getHouseSelected() + "}";
    }

    public ActionEditAddressCorrespondence(NEOLCorrespondenceContract contractSelected, NEOLCorrespondenceHouse houseSelected) {
        // Both arguments are required; a null one fails at once with IllegalArgumentException, and
        // the contract is stored before the house is checked.
        if (contractSelected == null) {
            throw new IllegalArgumentException("Argument \"contractSelected\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("contractSelected", contractSelected);
        if (houseSelected == null) {
            throw new IllegalArgumentException("Argument \"houseSelected\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("houseSelected", houseSelected);
    }
}
