/*
 * Builds the navigation step toward the modify-user destination from three non-null strings.
 * actionToModifyUser forwards to the ModifyUserAction constructor, which checks and stores email,
 * phone and flowId in a private map; getArguments later copies them into a fresh Bundle under the
 * same keys and getActionId supplies the destination. Those three keys match the ones
 * ModifyUserFragmentArgs.fromBundle requires, so a rename on either side makes that reader throw
 * for a missing argument.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class ModifyUserDirections {

    /**
     * Parameter order is email, phone, flowId, all strings, so a swapped pair compiles and only
     * surfaces as wrong data.
     */
    public static ModifyUserAction actionToModifyUser(
            String email
            , String phone
            , String flowId
    ) {
        return new ModifyUserAction(email, phone, flowId);
    }

    public static class ModifyUserAction implements NavDirections {
        /**
         * Holds all three keys once construction succeeds; a throwing check means no half-filled
         * action ever reaches a caller.
         */
        private final HashMap arguments = new HashMap();

        public ModifyUserAction(
                String email
                , String phone
                , String flowId
        ) {
            // Checked in parameter order, each just before its put; with email and flowId both
            // null the message names "email".
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a " +
                        "null value.");
            }
            this.arguments.put("email", email);
            if (phone == null) {
                throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a " +
                        "null value.");
            }
            this.arguments.put("phone", phone);
            if (flowId == null) {
                throw new IllegalArgumentException("Argument \"flowId\" is marked as non-null but was passed a " +
                        "null value.");
            }
            this.arguments.put("flowId", flowId);
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle per call; the guards always pass for constructed actions, so all three
            // strings are written every time.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("email")) {
                String email = (String) this.arguments.get("email");
                __outBundle.putString("email", email);
            }

            if (this.arguments.containsKey("phone")) {
                String phone = (String) this.arguments.get("phone");
                __outBundle.putString("phone", phone);
            }

            if (this.arguments.containsKey("flowId")) {
                String flowId = (String) this.arguments.get("flowId");
                __outBundle.putString("flowId", flowId);
            }

            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.modify_user;
        }

        public String getEmail() {
            return (String) this.arguments.get("email");
        }

        public String getFlowId() {
            return (String) this.arguments.get("flowId");
        }

        public String getPhone() {
            return (String) this.arguments.get("phone");
        }

        /**
         * Compares email, phone and flowId by String.equals, then the constant action id; between
         * constructed actions the presence and null branches never decide the result.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && ModifyUserAction.class == object
                    .getClass()) {
                ModifyUserAction that = (ModifyUserAction) object;
                if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
                    return false;
                } else if (this.getEmail() != null ? !this.getEmail().equals(that.getEmail()) : that
                        .getEmail() != null) {
                    return false;
                } else if (this.arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
                    return false;
                } else if (this.getPhone() != null ? !this.getPhone().equals(that.getPhone()) : that
                        .getPhone() != null) {
                    return false;
                } else if (this.arguments.containsKey("flowId") != that.arguments.containsKey("flowId")) {
                    return false;
                } else if (this.getFlowId() != null ? !this.getFlowId().equals(that.getFlowId()) :
                        that.getFlowId() != null) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Same fields as equals, in the order email, phone, flowId, then the action id, each step
         * multiplying the running total by 31 with silent int wraparound.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getEmail() != null ? this.getEmail().hashCode() : 0);
            result = 31 * result + (this.getPhone() != null ? this.getPhone().hashCode() : 0);
            result = 31 * result + (this.getFlowId() != null ? this.getFlowId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ModifyUser(actionId=" + this.getActionId() + "){" + "email=" + this.getEmail() + ", phone=" + this.getPhone() + ", flowId=" + this.getFlowId() + "}";
        }
    }
}
