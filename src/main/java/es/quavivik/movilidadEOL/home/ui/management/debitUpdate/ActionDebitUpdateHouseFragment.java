/*
 * Names the action R.id.action_debit_update_house_fragment, which carries no values, so
 * getArguments always returns an empty Bundle.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class ActionDebitUpdateHouseFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @Override
    @NonNull
    public Bundle getArguments() {
        return new Bundle();
    }

    @Override
    public int getActionId() {
        return R.id.action_debit_update_house_fragment;
    }

    /**
     * With no values to compare, any two instances of this class are equal, because the action id
     * is a constant.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionDebitUpdateHouseFragment actionDebitUpdateHouseFragment = (ActionDebitUpdateHouseFragment) object;
        if (getActionId() == actionDebitUpdateHouseFragment.getActionId()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Always 31 plus the action id. This matches equals, under which all instances are equal.
        return (1 * 31) + getActionId();
    }

    public String toString() {
        return "ActionDebitUpdateHouseFragment(actionId=" + getActionId() + "){}";
    }
}
