/*
 * Reads the four navigation arguments of the change-account debit screen from a Bundle: the
 * selected contract entry, the selected house, the payment methods response and the house list
 * response. fromBundle checks the keys in the order contractSelected, houseSelected,
 * paymentMethods, listHouses. The first one that is absent or null ends the call with
 * IllegalArgumentException. Valid values go into a map keyed by argument name, which the getters
 * cast back from, and equals, hashCode and toString compare or print those four values.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

import java.io.Serializable;
import java.util.HashMap;

public class DebitUpdateChangeAccountFragmentArgs {

    /**
     * Raw map from argument name to value; filled only by fromBundle, with exactly the four keys
     * checked there.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances exist only through fromBundle, which stores all four keys or throws.
     */
    private DebitUpdateChangeAccountFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static DebitUpdateChangeAccountFragmentArgs fromBundle(Bundle bundle) {
        DebitUpdateChangeAccountFragmentArgs __result = new DebitUpdateChangeAccountFragmentArgs();
        // Lets the Bundle unmarshal the app's own Parcelable or Serializable model classes when
        // get is called below.
        bundle.setClassLoader(DebitUpdateChangeAccountFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("contractSelected")) {
            // Only the declared class is tested, never the stored value; a stored value of another
            // type fails at the cast on the next line instead.
            if (Parcelable.class.isAssignableFrom(DebitUpdateContracts.class) || Serializable.class.isAssignableFrom(DebitUpdateContracts.class)) {
                DebitUpdateContracts contractSelected = (DebitUpdateContracts) bundle.get("contractSelected");
                if (contractSelected == null) {
                    throw new IllegalArgumentException("Argument \"contractSelected\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("contractSelected", contractSelected);
            } else {
                throw new UnsupportedOperationException(DebitUpdateContracts.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"contractSelected\" is missing and does not have an android:defaultValue");
        }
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
        // Same sequence as the arguments above: key present, declared type storable, value
        // non-null; an earlier failure stops before this key is looked at.
        if (bundle.containsKey("paymentMethods")) {
            if (Parcelable.class.isAssignableFrom(NEOLPaymentDataResponse.class) || Serializable.class.isAssignableFrom(NEOLPaymentDataResponse.class)) {
                NEOLPaymentDataResponse paymentMethods = (NEOLPaymentDataResponse) bundle.get("paymentMethods");
                if (paymentMethods == null) {
                    throw new IllegalArgumentException("Argument \"paymentMethods\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("paymentMethods", paymentMethods);
            } else {
                throw new UnsupportedOperationException(NEOLPaymentDataResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"paymentMethods\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("listHouses")) {
            if (Parcelable.class.isAssignableFrom(DebitUpdateResponse.class) || Serializable.class.isAssignableFrom(DebitUpdateResponse.class)) {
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
        return __result;
    }

    /**
     * Returns the value stored under contractSelected; the getter name differs from the key but
     * refers to the same entry.
     */
    public DebitUpdateContracts getContracts() {
        return (DebitUpdateContracts) arguments.get("contractSelected");
    }

    public NEOLHouse getHouseSelected() {
        return (NEOLHouse) arguments.get("houseSelected");
    }

    @SuppressWarnings("unchecked")
    public DebitUpdateResponse getListHouses() {
        return (DebitUpdateResponse) arguments.get("listHouses");
    }

    public NEOLPaymentDataResponse getPaymentMethods() {
        return (NEOLPaymentDataResponse) arguments.get("paymentMethods");
    }

    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DebitUpdateChangeAccountFragmentArgs that = (DebitUpdateChangeAccountFragmentArgs) object;
        // Key presence is compared before values, so an argument absent on one side and null on
        // the other still counts as different.
        if (arguments.containsKey("contractSelected") != that.arguments.containsKey("contractSelected")) {
            return false;
        }
        if (getContracts() != null ? !getContracts().equals(that.getContracts()) : that.getContracts() != null) {
            return false;
        }
        if (arguments.containsKey("houseSelected") != that.arguments.containsKey("houseSelected")) {
            return false;
        }
        if (getHouseSelected() != null ? !getHouseSelected().equals(that.getHouseSelected()) : that.getHouseSelected() != null) {
            return false;
        }
        if (arguments.containsKey("paymentMethods") != that.arguments.containsKey("paymentMethods")) {
            return false;
        }
        if (getPaymentMethods() != null ? !getPaymentMethods().equals(that.getPaymentMethods()) : that.getPaymentMethods() != null) {
            return false;
        }
        if (arguments.containsKey("listHouses") != that.arguments.containsKey("listHouses")) {
            return false;
        }
        if (getListHouses() != null ? !getListHouses().equals(that.getListHouses()) : that.getListHouses() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the four value hashes in fromBundle's key order; reordering these lines changes
        // every hash value but keeps it consistent with equals.
        result = 31 * result + (getContracts() != null ? getContracts().hashCode() : 0);
        result = 31 * result + (getHouseSelected() != null ? getHouseSelected().hashCode() : 0);
        result = 31 * result + (getPaymentMethods() != null ? getPaymentMethods().hashCode() : 0);
        result = 31 * result + (getListHouses() != null ? getListHouses().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels the contract entry by its bundle key, contractSelected, not by the getter name.
        return "DebitUpdateChangeAccountFragmentArgs{"
                + "contractSelected=" + getContracts()
                + ", houseSelected=" + getHouseSelected()
                + ", paymentMethods=" + getPaymentMethods()
                + ", listHouses=" + getListHouses()
                + "}";
    }
}
