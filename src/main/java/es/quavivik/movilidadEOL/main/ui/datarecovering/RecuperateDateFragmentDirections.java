/*
 * Builds the navigation actions that leave the data recovery screen. Each static factory returns a
 * NavDirections carrying two non-null strings, either token with email or token with flowId, plus
 * a fixed action id. getArguments() copies the stored strings into a new Bundle under their
 * argument names. equals() and hashCode() cover both strings and the action id.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class RecuperateDateFragmentDirections {
    /**
     * The constructor throws IllegalArgumentException when either string is null, so the check
     * happens when the action is created, not when it is used to navigate.
     */
    public static PhoneVerificationAction actionToPhoneVerification(@NonNull String token, @NonNull String email) {
        PhoneVerificationAction result = new PhoneVerificationAction(token, email);
        return result;
    }

    /**
     * Same null rules as actionToPhoneVerification, with flowId as the second string.
     */
    public static ChangePasswordAction actionToChangePassword(@NonNull String token, @NonNull String flowId) {
        ChangePasswordAction result = new ChangePasswordAction(token, flowId);
        return result;
    }

    /**
     * Action to phone verification carrying token and email. Equality and hashing include the id
     * from getActionId(), so identical arguments under another id differ.
     */
    public static class PhoneVerificationAction implements NavDirections {
        /**
         * Filled only by the constructor, so both keys stay present for the object's whole life.
         */
        private final HashMap arguments = new HashMap();

        /**
         * token is checked and stored before email, so a call with both null reports token.
         */
        public PhoneVerificationAction(@NonNull String token, @NonNull String email) {
            if (token == null) {
                throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("token", token);
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("email", email);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // These presence checks always pass because the constructor stores both keys. A new
            // Bundle is built on each call, so changing the returned Bundle leaves this action
            // untouched.
            if (arguments.containsKey("token")) {
                String token = (String) arguments.get("token");
                __result.putString("token", token);
            }
            if (arguments.containsKey("email")) {
                String email = (String) arguments.get("email");
                __result.putString("email", email);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // A fixed resource id, the same for every instance of this class.
            return R.id.phone_verification;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getToken() {
            return (String) arguments.get("token");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getEmail() {
            return (String) arguments.get("email");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || PhoneVerificationAction.class != object.getClass()) {
                return false;
            }
            PhoneVerificationAction that = (PhoneVerificationAction) object;
            if (arguments.containsKey("token") != that.arguments.containsKey("token")) {
                return false;
            }
            // Null-tolerant comparison, although the constructor never lets a null token through.
            if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
                return false;
            }
            if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
                return false;
            }
            if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            // Strings first, then the action id, each step multiplying by 31 and wrapping on int
            // overflow. Example: token "a" and email "a" (hash 97 each) give 128, then 4065, then
            // 126015 plus the action id.
            int result = 1;
            result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
            result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The output includes the token and email values as they are.
            return "PhoneVerification(actionId=" + getActionId() + "){"
                    + "token=" + getToken()
                    + ", email=" + getEmail()
                    + "}";
        }
    }

    /**
     * Same shape as PhoneVerificationAction, with flowId in place of email; equals() and
     * hashCode() likewise include getActionId().
     */
    public static class ChangePasswordAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * token is checked before flowId, so a call with both null reports token.
         */
        public ChangePasswordAction(@NonNull String token, @NonNull String flowId) {
            if (token == null) {
                throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("token", token);
            if (flowId == null) {
                throw new IllegalArgumentException("Argument \"flowId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("flowId", flowId);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are always present, since the constructor stores them; each call returns a
            // new Bundle.
            if (arguments.containsKey("token")) {
                String token = (String) arguments.get("token");
                __result.putString("token", token);
            }
            if (arguments.containsKey("flowId")) {
                String flowId = (String) arguments.get("flowId");
                __result.putString("flowId", flowId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // A fixed resource id, the same for every instance of this class.
            return R.id.change_password;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getToken() {
            return (String) arguments.get("token");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getFlowId() {
            return (String) arguments.get("flowId");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || ChangePasswordAction.class != object.getClass()) {
                return false;
            }
            ChangePasswordAction that = (ChangePasswordAction) object;
            if (arguments.containsKey("token") != that.arguments.containsKey("token")) {
                return false;
            }
            if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
                return false;
            }
            if (arguments.containsKey("flowId") != that.arguments.containsKey("flowId")) {
                return false;
            }
            if (getFlowId() != null ? !getFlowId().equals(that.getFlowId()) : that.getFlowId() != null) {
                return false;
            }
            // Compared last; since each class has one fixed id, this check passes for any two
            // instances of the class.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            // Example: token "a" (97) and flowId "b" (98) give 128, then 4066, then 126046 plus
            // the action id.
            int result = 1;
            result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
            result = 31 * result + (getFlowId() != null ? getFlowId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The output includes the token and flowId values as they are.
            return "ChangePassword(actionId=" + getActionId() + "){"
                    + "token=" + getToken()
                    + ", flowId=" + getFlowId()
                    + "}";
        }
    }
}
