/*
 * Describes the navigation step R.id.action_payment_method_fragment, which carries the payment
 * data response under the key "paymentData". The constructor refuses a null response, and the
 * getter casts the stored value back. On each call, getArguments puts the value into a fresh
 * Bundle as a parcelable or a Serializable according to the response's declared type. equals and
 * hashCode combine that value with the action id.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

import java.io.Serializable;
import java.util.HashMap;

public class ActionPaymentMethodFragment implements androidx.navigation.NavDirections {
    /**
     * Raw name-to-value map. After a successful constructor call it holds exactly one non-null
     * entry, "paymentData".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionPaymentMethodFragment(NEOLPaymentDataResponse paymentData) {
        if (paymentData == null) {
            throw new IllegalArgumentException("Argument \"paymentData\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("paymentData", paymentData);
    }

    @SuppressWarnings("unchecked")
    public NEOLPaymentDataResponse getPaymentData() {
        return (NEOLPaymentDataResponse) arguments.get("paymentData");
    }

    // Navigation action id
    @Override
    public int getActionId() {
        return R.id.action_payment_method_fragment;
    }

    // Navigation arguments bundle
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // A new Bundle is built on every call, so keys a caller adds to one returned Bundle do not
        // appear in the next one or in this object's map.
        if (arguments.containsKey("paymentData")) {
            NEOLPaymentDataResponse paymentData = (NEOLPaymentDataResponse) arguments.get("paymentData");
            if (Parcelable.class.isAssignableFrom(NEOLPaymentDataResponse.class) || paymentData == null) {
                __result.putParcelable("paymentData", Parcelable.class.cast(paymentData));
            } else if (Serializable.class.isAssignableFrom(NEOLPaymentDataResponse.class)) {
                __result.putSerializable("paymentData", Serializable.class.cast(paymentData));
            } else {
                throw new UnsupportedOperationException(NEOLPaymentDataResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equality requires the exact class ActionPaymentMethodFragment, so a subclass instance
        // never equals an instance of this class, even with the same data.
        if (object == null || ActionPaymentMethodFragment.class != object.getClass()) {
            return false;
        }
        ActionPaymentMethodFragment that = (ActionPaymentMethodFragment) object;
        if (arguments.containsKey("paymentData") != that.arguments.containsKey("paymentData")) {
            return false;
        }
        if (getPaymentData() != null ? !getPaymentData().equals(that.getPaymentData()) : that.getPaymentData() != null) {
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
        // Example: with paymentData hashing to h, the result is 31*(31 + h) + actionId.
        result = 31 * result + (getPaymentData() != null ? getPaymentData().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionPaymentMethodFragment(actionId=" + getActionId() + "){" +
                "paymentData=" + getPaymentData() +
                "}";
    }
}
