/*
 * Navigation directions for the add-account destination. A single flowId string is kept in a map
 * and exposed two ways: through a typed getter, and as a Bundle that the navigation component
 * hands to the destination. Equality and hashing use the flowId and the action id, so two
 * instances with the same flowId count as the same navigation.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class AddAccountAction implements NavDirections {
    private final HashMap arguments;

    public AddAccountAction(String flowId) {
        // The key is stored even when flowId is null, so containsKey is always true and
        // getArguments then writes a null string under "flowId".
        this.arguments = new HashMap();
        this.arguments.put("flowId", flowId);
    }

    @Override
    public int getActionId() {
        return R.id.action_add_account;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("flowId")) {
            bundle.putString("flowId", (String) this.arguments.get("flowId"));
        }
        return bundle;
    }

    public String getFlowId() {
        return (String) this.arguments.get("flowId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AddAccountAction.class != obj.getClass()) {
            return false;
        }
        AddAccountAction addAccountAction = (AddAccountAction) obj;
        // Comparing key presence first keeps this check in step with getArguments, which only
        // writes keys that are present.
        if (this.arguments.containsKey("flowId") != addAccountAction.arguments.containsKey("flowId")) {
            return false;
        }
        if (getFlowId() != null ? getFlowId().equals(addAccountAction.getFlowId()) : addAccountAction.getFlowId() == null) {
            if (getActionId() == addAccountAction.getActionId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null flowId the result is 31 * 31 + actionId, that is 961 + actionId.
        return (((1 * 31) + (getFlowId() != null ? getFlowId().hashCode() : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionAddAccount(actionId=" + getActionId() + "){flowId=" + getFlowId() + "}";
    }
}
