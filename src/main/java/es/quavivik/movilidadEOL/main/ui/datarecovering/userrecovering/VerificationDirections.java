/*
 * Builds the two navigation steps toward email and SMS verification. The static factories forward
 * their parameters unchanged to EmailVerificationAction and SmsVerificationAction, whose
 * constructors box the int and boolean values, reject null strings, and store everything in a
 * private map keyed by parameter name. getArguments copies the map into a new Bundle with the
 * matching putInt, putBoolean or putString call, and getActionId names the destination; the
 * getters, equals, hashCode and toString all read back from the same map. Key names and value
 * types here must match whatever reads the Bundle on the receiving side.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class VerificationDirections {

    /**
     * Parameter order is origin, flowId, email, changePhone, recoverPasswd; the two booleans sit
     * next to each other, so swapping them compiles and silently flips which flag is set.
     */
    public static EmailVerificationAction actionToEmailVerification(
            int origin
            , String flowId
            , String email
            , boolean changePhone
            , boolean recoverPasswd
    ) {
        return new EmailVerificationAction(origin
                , flowId
                , email
                , changePhone
                , recoverPasswd
        );
    }

    /**
     * Unlike the email factory, this one takes token before the flags and phone before email at
     * the end; phone and email are both strings, so passing them the wrong way round is not
     * caught.
     */
    public static SmsVerificationAction actionToSmsVerification(
            int origin
            , String token
            , boolean changeEmail
            , boolean recoverPasswd
            , String phone
            , String email
    ) {
        // Passes through unchanged; the null checks happen in the constructor, not here.
        return new SmsVerificationAction(origin, token, changeEmail, recoverPasswd, phone, email);
    }

    public static class SmsVerificationAction implements NavDirections {
        /**
         * Every key is present once the constructor returns: the primitives are stored
         * unconditionally and each string only after its null check.
         */
        private final HashMap arguments = new HashMap();

        public SmsVerificationAction(
                int origin
                , String token
                , boolean changeEmail
                , boolean recoverPasswd
                , String phone
                , String email
        ) {
            // origin is autoboxed to Integer and the flags to Boolean before storage. getArguments() and the
            // getters cast back to exactly these types.
            this.arguments.put("origin", origin);
            // Strings are checked in the order token, phone, email, each right before its put;
            // with all three null the exception names "token".
            if (token == null) {
                throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was " +
                        "passed a null value.");
            }
            this.arguments.put("token", token);
            this.arguments.put("changeEmail", changeEmail);
            this.arguments.put("recoverPasswd", recoverPasswd);
            if (phone == null) {
                throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was " +
                        "passed a null value.");
            }
            this.arguments.put("phone", phone);
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was " +
                        "passed a null value.");
            }
            this.arguments.put("email", email);
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("origin")) {
                // Unboxing relies on origin being stored as an Integer, as the constructor does;
                // it goes out through putInt, so the receiver must read it as an int.
                int origin = (Integer) this.arguments.get("origin");
                __outBundle.putInt("origin", origin);
            }

            if (this.arguments.containsKey("token")) {
                String token = (String) this.arguments.get("token");
                __outBundle.putString("token", token);
            }

            if (this.arguments.containsKey("changeEmail")) {
                // Booleans are written with putBoolean, so a reader needs getBoolean for
                // changeEmail and recoverPasswd; the guards always pass for constructed actions.
                boolean changeEmail = (Boolean) this.arguments.get("changeEmail");
                __outBundle.putBoolean("changeEmail", changeEmail);
            }

            if (this.arguments.containsKey("recoverPasswd")) {
                boolean recoverPasswd = (Boolean) this.arguments.get("recoverPasswd");
                __outBundle.putBoolean("recoverPasswd", recoverPasswd);
            }

            if (this.arguments.containsKey("phone")) {
                String phone = (String) this.arguments.get("phone");
                __outBundle.putString("phone", phone);
            }

            if (this.arguments.containsKey("email")) {
                String email = (String) this.arguments.get("email");
                __outBundle.putString("email", email);
            }

            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Same id for every SmsVerificationAction, so the final id comparison in equals never
            // separates two of them.
            return R.id.sms_verification;
        }

        public int getOrigin() {
            // Unboxes the stored Integer; it cannot be null here because the constructor always
            // puts origin.
            return (Integer) this.arguments.get("origin");
        }

        public String getToken() {
            return (String) this.arguments.get("token");
        }

        public boolean getChangeEmail() {
            return (Boolean) this.arguments.get("changeEmail");
        }

        public boolean getRecoverPasswd() {
            // Unboxes the stored Boolean, present for every constructed action.
            return (Boolean) this.arguments.get("recoverPasswd");
        }

        public String getPhone() {
            return (String) this.arguments.get("phone");
        }

        public String getEmail() {
            return (String) this.arguments.get("email");
        }

        /**
         * Field by field in constructor order: origin and the two flags compare as primitives with
         * !=, the strings with String.equals, and the constant action id last.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && SmsVerificationAction.class == object
                    .getClass()) {
                SmsVerificationAction that = (SmsVerificationAction) object;
                if (this.arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
                    return false;
                } else if (this.getOrigin() != that.getOrigin()) {
                    return false;
                } else if (this.arguments.containsKey("token") != that.arguments.containsKey("token")) {
                    return false;
                } else if (this.getToken() != null ? !this.getToken().equals(that.getToken()) : that
                        .getToken() != null) {
                    return false;
                } else if (this.arguments.containsKey("changeEmail") != that.arguments.containsKey
                        ("changeEmail")) {
                    return false;
                } else if (this.getChangeEmail() != that.getChangeEmail()) {
                    return false;
                } else if (this.arguments.containsKey("recoverPasswd") != that.arguments.containsKey
                        ("recoverPasswd")) {
                    return false;
                } else if (this.getRecoverPasswd() != that.getRecoverPasswd()) {
                    return false;
                } else if (this.arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
                    return false;
                } else if (this.getPhone() != null ? !this.getPhone().equals(that.getPhone()) :
                        that.getPhone() != null) {
                    return false;
                } else if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
                    return false;
                } else if (this.getEmail() != null ? !this.getEmail().equals(that.getEmail()) :
                        that.getEmail() != null) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Booleans contribute 1 or 0 and origin its own int value. Example: origin 2, token "a"
         * and both flags false give 33, then 33 * 31 + 97 = 1120, then 34720 and 1076320 after the
         * two zero flags, before phone, email and the action id are folded in.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + this.getOrigin();
            result = 31 * result + (this.getToken() != null ? this.getToken().hashCode() : 0);
            result = 31 * result + (this.getChangeEmail() ? 1 : 0);
            result = 31 * result + (this.getRecoverPasswd() ? 1 : 0);
            result = 31 * result + (this.getPhone() != null ? this.getPhone().hashCode() : 0);
            result = 31 * result + (this.getEmail() != null ? this.getEmail().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        /**
         * Prints the action id first and then every argument in constructor order, reading each
         * through its getter.
         */
        public String toString() {
            return "SmsVerification(actionId=" + this.getActionId() + "){" + "origin=" + this.getOrigin() + ", token=" + this.getToken() + ", " + "changeEmail=" + this.getChangeEmail() + ", recoverPasswd=" + this.getRecoverPasswd() + ", phone=" + this.getPhone() + ", " + "email=" + this.getEmail() + "}";
        }
    }

    /**
     * Same pattern as SmsVerificationAction but with flowId, email and a changePhone flag and no
     * token or phone; its Bundle carries origin, flowId, email, changePhone and recoverPasswd.
     */
    public static class EmailVerificationAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        public EmailVerificationAction(
                int origin
                , String flowId
                , String email
                , boolean changePhone
                , boolean recoverPasswd
        ) {
            // origin is stored before the string checks; a later throw still discards the object,
            // so every completed action has all five keys.
            this.arguments.put("origin", origin);
            // flowId is checked before email, so with both null the message names "flowId".
            if (flowId == null) {
                throw new IllegalArgumentException("Argument \"flowId\" is marked as non-null but was " +
                        "passed a null value.");
            }
            this.arguments.put("flowId", flowId);
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was " +
                        "passed a null value.");
            }
            this.arguments.put("email", email);
            this.arguments.put("changePhone", changePhone);
            this.arguments.put("recoverPasswd", recoverPasswd);
        }

        @Override
        public Bundle getArguments() {
            // Writes origin with putInt, the strings with putString and the flags with putBoolean,
            // in constructor order; each guard passes for any constructed action.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("origin")) {
                int origin = (Integer) this.arguments.get("origin");
                __outBundle.putInt("origin", origin);
            }

            if (this.arguments.containsKey("flowId")) {
                String flowId = (String) this.arguments.get("flowId");
                __outBundle.putString("flowId", flowId);
            }

            if (this.arguments.containsKey("email")) {
                String email = (String) this.arguments.get("email");
                __outBundle.putString("email", email);
            }

            if (this.arguments.containsKey("changePhone")) {
                boolean changePhone = (Boolean) this.arguments.get("changePhone");
                __outBundle.putBoolean("changePhone", changePhone);
            }

            if (this.arguments.containsKey("recoverPasswd")) {
                boolean recoverPasswd = (Boolean) this.arguments.get("recoverPasswd");
                __outBundle.putBoolean("recoverPasswd", recoverPasswd);
            }

            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Constant for every instance, which makes the last comparison in equals always true
            // between two EmailVerificationActions.
            return R.id.email_verification;
        }

        /**
         * Returns whatever int was passed in; no range is enforced anywhere in this class.
         */
        public int getOrigin() {
            return (Integer) this.arguments.get("origin");
        }

        public String getFlowId() {
            return (String) this.arguments.get("flowId");
        }

        public String getEmail() {
            return (String) this.arguments.get("email");
        }

        public boolean getChangePhone() {
            // Unboxing cannot hit null because the constructor always stores changePhone.
            return (Boolean) this.arguments.get("changePhone");
        }

        public boolean getRecoverPasswd() {
            return (Boolean) this.arguments.get("recoverPasswd");
        }

        /**
         * Compares origin, flowId, email, changePhone and recoverPasswd in that order and stops at
         * the first difference; the presence checks never differ between constructed instances.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && EmailVerificationAction.class == object
                    .getClass()) {
                EmailVerificationAction that = (EmailVerificationAction) object;
                if (this.arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
                    return false;
                } else if (this.getOrigin() != that.getOrigin()) {
                    return false;
                } else if (this.arguments.containsKey("flowId") != that.arguments.containsKey("flowId")) {
                    return false;
                } else if (this.getFlowId() != null ? !this.getFlowId().equals(that.getFlowId()) :
                        that.getFlowId() != null) {
                    return false;
                } else if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
                    return false;
                } else if (this.getEmail() != null ? !this.getEmail().equals(that.getEmail()) :
                        that.getEmail() != null) {
                    return false;
                } else if (this.arguments.containsKey("changePhone") != that.arguments
                        .containsKey("changePhone")) {
                    return false;
                } else if (this.getChangePhone() != that.getChangePhone()) {
                    return false;
                } else if (this.arguments.containsKey("recoverPasswd") != that.arguments.containsKey
                        ("recoverPasswd")) {
                    return false;
                } else if (this.getRecoverPasswd() != that.getRecoverPasswd()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Mirrors equals over the same five values plus the action id; two actions differing only
         * in which flag is set, changePhone true versus recoverPasswd true, get different hashes
         * because the 1 enters at different powers of 31.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + this.getOrigin();
            result = 31 * result + (this.getFlowId() != null ? this.getFlowId().hashCode() : 0);
            result = 31 * result + (this.getEmail() != null ? this.getEmail().hashCode() : 0);
            result = 31 * result + (this.getChangePhone() ? 1 : 0);
            result = 31 * result + (this.getRecoverPasswd() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "EmailVerification(actionId=" + this.getActionId() + "){" + "origin=" + this.getOrigin(
            ) + ", flowId=" + this.getFlowId() + ", email=" + this.getEmail() + ", changePhone=" + this
                    .getChangePhone() + ", recoverPasswd=" + this.getRecoverPasswd() + "}";
        }
    }
}
