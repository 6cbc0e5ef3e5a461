/*
 * Describes the navigation action R.id.action_pay_selection together with its single "bill" string
 * argument, for the AndroidX Navigation component. The constructor stores the bill in a map under
 * the key "bill". getArguments copies it into a Bundle under that same key, and getBill reads it
 * back. Equality and hash code depend on both the bill and the action id.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class ActionPaySelection implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionPaySelection(@NonNull String bill) {
        // The @NonNull annotation is not enforced at runtime, so null is rejected here; because
        // the key is always stored, getBill never returns null.
        if (bill == null) {
            throw new IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("bill", bill);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        // A new Bundle is built on every call, so changes made to the returned Bundle do not reach
        // this object.
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("bill")) {
            String bill = (String) arguments.get("bill");
            __outBundle.putString("bill", bill);
        }
        return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
        return R.id.action_pay_selection;
    }

    /**
     * @return the value of Bill
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getBill() {
        return (String) arguments.get("bill");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionPaySelection.class == object.getClass()) {
            ActionPaySelection that = (ActionPaySelection) object;
            if (arguments.containsKey("bill") != that.arguments.containsKey("bill")) {
                return false;
            }
            if (getBill() != null ? !getBill().equals(that.getBill()) : that.getBill() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the usual 31-based combination: for a bill hash h and action id a, the result is 31
        // * (31 + h) + a.
        result = 31 * result + (getBill() != null ? getBill().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionPaySelection(actionId=" + getActionId() + "){"
                + "bill=" + getBill()
                + "}";
    }
}
