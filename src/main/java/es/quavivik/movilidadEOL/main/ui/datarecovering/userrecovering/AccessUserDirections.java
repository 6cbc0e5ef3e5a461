/*
 * Builds the navigation step toward the access-user destination: actionToAccessUser wraps four
 * strings in an AccessUserAction, whose constructor rejects any null and stores each value in a
 * private map under its parameter's name. A navigation controller then reads getActionId for the
 * destination and getArguments for a Bundle holding the same four strings under the same keys. The
 * keys "email", "phone", "flowId" and "name" are what the receiving side must read, so renaming
 * one here breaks that reader. equals, hashCode and toString all work off the map through the
 * getters.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class AccessUserDirections {

    /**
     * Thin factory with the same parameter order as the constructor; since all four are strings,
     * swapping two at a call site compiles and only shows up as wrong values downstream.
     */
    public static AccessUserAction actionToAccessUser(
            String email
            , String phone
            , String flowId
            , String name
    ) {
        return new AccessUserAction(email, phone, flowId, name);
    }

    public static class AccessUserAction implements NavDirections {
        /**
         * Map from argument key to value; every constructed action holds all four keys, because
         * the constructor either stores each one or throws first.
         */
        private final HashMap arguments = new HashMap();

        public AccessUserAction(
                String email
                , String phone
                , String flowId
                , String name
        ) {
            // Each check runs just before its put, in parameter order, so the exception names the
            // first null argument: passing null for both email and name reports "email".
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a" +
                        " null value.");
            }
            this.arguments.put("email", email);
            if (phone == null) {
                throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a" +
                        " null value.");
            }
            this.arguments.put("phone", phone);
            if (flowId == null) {
                throw new IllegalArgumentException("Argument \"flowId\" is marked as non-null but was passed a" +
                        " null value.");
            }
            this.arguments.put("flowId", flowId);
            if (name == null) {
                throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a" +
                        " null value.");
            }
            this.arguments.put("name", name);
        }

        @Override
        public Bundle getArguments() {
            // Copies each stored string into a new Bundle on every call, so changing the returned
            // Bundle does not alter this action; the containsKey guards always pass for
            // constructed instances.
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

            if (this.arguments.containsKey("name")) {
                String name = (String) this.arguments.get("name");
                __outBundle.putString("name", name);
            }

            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Fixed resource id of the navigation action, the same for every instance, so the
            // final id comparison in equals never separates two AccessUserActions.
            return R.id.access_user;
        }

        public String getEmail() {
            return (String) this.arguments.get("email");
        }

        public String getPhone() {
            return (String) this.arguments.get("phone");
        }

        public String getFlowId() {
            return (String) this.arguments.get("flowId");
        }

        public String getName() {
            return (String) this.arguments.get("name");
        }

        /**
         * Two actions are equal when every stored value matches by String.equals; the presence
         * checks compare key sets, which always agree between constructed instances, and the null
         * branches only matter for a map lacking a key.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && AccessUserAction.class == object
                    .getClass()) {
                AccessUserAction that = (AccessUserAction) object;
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
                } else if (this.arguments.containsKey("name") != that.arguments.containsKey("name")) {
                    return false;
                } else if (this.getName() != null ? !this.getName().equals(that.getName()) : that
                        .getName() != null) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Folds the four strings and the action id with the usual 31 multiplier, so equal actions
         * hash alike; int overflow wraps silently, which is harmless for a hash.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getEmail() != null ? this.getEmail().hashCode() : 0);
            result = 31 * result + (this.getPhone() != null ? this.getPhone().hashCode() : 0);
            result = 31 * result + (this.getFlowId() != null ? this.getFlowId().hashCode() : 0);
            result = 31 * result + (this.getName() != null ? this.getName().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "AccessUser(actionId=" + this.getActionId() + "){" + "email=" + this.getEmail()
                    + ", phone=" + this.getPhone() + ", flowId=" + this.getFlowId() + ", name=" +
                    this.getName() + "}";
        }
    }
}
