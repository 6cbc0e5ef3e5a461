/*
 * Typed direction for the action_check_otp_email action, carrying an int origin, the flowId and
 * email strings, and the changePhone and recoverPasswd flags. The constructor stores everything in
 * a name-keyed map, with both flags fixed to false and the strings required non-null, and
 * getArguments turns the map into the Bundle that NavController.navigate hands to the destination.
 * equals and hashCode cover all five arguments plus the action id.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class EditUserAccessFragmentDirections {

    /**
     * Called from DataAccessActivity.navigateToCheckOtpEmail with origin 5; a null flowId or email
     * throws before any navigation.
     */
    public static ActionCheckOtpEmail actionCheckOtpEmail(int origin, String flowId, String email) {
        return new ActionCheckOtpEmail(origin, flowId, email);
    }

    public static class ActionCheckOtpEmail implements NavDirections {
        /**
         * Values are boxed: Integer for origin, Boolean for the flags, String for flowId and
         * email; the getters unbox or cast them back.
         */
        private final HashMap arguments = new HashMap();

        public ActionCheckOtpEmail(int origin, String flowId, String email) {
            this.arguments.put("origin", origin);
            // The verification screen requires both flags; an access-data change is neither.
            this.arguments.put("changePhone", false);
            this.arguments.put("recoverPasswd", false);
            // flowId is checked before email, so with both null the message names "flowId"; origin
            // and the flags are already stored when either check throws, but the half-built object
            // is never returned.
            if (flowId != null) {
                this.arguments.put("flowId", flowId);
                if (email != null) {
                    this.arguments.put("email", email);
                } else {
                    throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"flowId\" is marked as non-null but was passed a null value.");
            }
        }

        /**
         * Cannot hit a null unbox because the constructor always stores origin; the flag getters
         * rely on the same guarantee.
         */
        public int getOrigin() {
            return ((Integer) this.arguments.get("origin")).intValue();
        }

        public String getFlowId() {
            return (String) this.arguments.get("flowId");
        }

        public String getEmail() {
            return (String) this.arguments.get("email");
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_check_otp_email;
        }

        public boolean isChangePhone() {
            return ((Boolean) this.arguments.get("changePhone")).booleanValue();
        }

        public boolean isRecoverPasswd() {
            return ((Boolean) this.arguments.get("recoverPasswd")).booleanValue();
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            // All five keys are always present, so the Bundle always carries origin, flowId, email
            // and both flags, with the flags always false.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("origin")) {
                __result.putInt("origin", ((Integer) this.arguments.get("origin")).intValue());
            }
            if (this.arguments.containsKey("flowId")) {
                __result.putString("flowId", (String) this.arguments.get("flowId"));
            }
            if (this.arguments.containsKey("email")) {
                __result.putString("email", (String) this.arguments.get("email"));
            }
            if (this.arguments.containsKey("changePhone")) {
                __result.putBoolean("changePhone", ((Boolean) this.arguments.get("changePhone")).booleanValue());
            }
            if (this.arguments.containsKey("recoverPasswd")) {
                __result.putBoolean("recoverPasswd", ((Boolean) this.arguments.get("recoverPasswd")).booleanValue());
            }
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCheckOtpEmail that = (ActionCheckOtpEmail) object;
            // Each argument is compared on key presence and then value in the order origin,
            // flowId, email, changePhone, recoverPasswd, ending with the action id; the first
            // difference returns false.
            if (this.arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
                return false;
            }
            if (getOrigin() != that.getOrigin()) {
                return false;
            }
            if (this.arguments.containsKey("flowId") != that.arguments.containsKey("flowId")) {
                return false;
            }
            if (getFlowId() != null) {
                if (!getFlowId().equals(that.getFlowId())) {
                    return false;
                }
            } else if (that.getFlowId() != null) {
                return false;
            }
            if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
                return false;
            }
            if (getEmail() != null) {
                if (!getEmail().equals(that.getEmail())) {
                    return false;
                }
            } else if (that.getEmail() != null) {
                return false;
            }
            if (this.arguments.containsKey("changePhone") != that.arguments.containsKey("changePhone")) {
                return false;
            }
            if (isChangePhone() != that.isChangePhone()) {
                return false;
            }
            if (this.arguments.containsKey("recoverPasswd") != that.arguments.containsKey("recoverPasswd")) {
                return false;
            }
            if (isRecoverPasswd() != that.isRecoverPasswd()) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the five arguments and the action id with multiplier 31: origin 5 with null
            // strings and both flags false reaches 1030649436 before the action id is added, and
            // the sum wraps in int arithmetic.
            return (((((((((((1 * 31) + getOrigin()) * 31) + (getFlowId() != null ? getFlowId().hashCode() : 0)) * 31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31) + (isChangePhone() ? 1 : 0)) * 31) + (isRecoverPasswd() ? 1 : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // Includes the flags, so every instance prints changePhone=false, recoverPasswd=false.
            return "ActionCheckOtpEmail(actionId=" + getActionId() + "){origin=" + getOrigin() + ", flowId=" + getFlowId() + ", email=" + getEmail() + ", changePhone=" + isChangePhone() + ", recoverPasswd=" + isRecoverPasswd() + "}";
        }
    }
}
