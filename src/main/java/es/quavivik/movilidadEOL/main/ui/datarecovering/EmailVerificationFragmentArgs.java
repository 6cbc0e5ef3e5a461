/*
 * Typed holder for the arguments of an email verification screen, read from a Bundle. fromBundle()
 * is the only way to build one. It needs all five keys (origin, flowId, email, changePhone,
 * recoverPasswd) and throws IllegalArgumentException on the first missing key or null string, so
 * every built instance holds all five values. The getters cast the stored values back; equals(),
 * hashCode() and toString() cover all five.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class EmailVerificationFragmentArgs {
    /**
     * Maps each argument name to its boxed value; the key strings must match between fromBundle()
     * and the getters.
     */
    private final HashMap arguments = new HashMap();

    private EmailVerificationFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static EmailVerificationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EmailVerificationFragmentArgs __result = new EmailVerificationFragmentArgs();
        bundle.setClassLoader(EmailVerificationFragmentArgs.class.getClassLoader());
        // Keys are checked in a fixed order: origin, flowId, email, changePhone, recoverPasswd. A
        // bundle missing several keys reports only the first one.
        if (bundle.containsKey("origin")) {
            int origin;
            origin = bundle.getInt("origin");
            __result.arguments.put("origin", origin);
        } else {
            throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("flowId")) {
            String flowId;
            flowId = bundle.getString("flowId");
            // For strings, presence is not enough: a key mapped to null passes containsKey but is
            // rejected here.
            if (flowId == null) {
                throw new IllegalArgumentException("Argument \"flowId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("flowId", flowId);
        } else {
            throw new IllegalArgumentException("Required argument \"flowId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("email")) {
            String email;
            email = bundle.getString("email");
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("email", email);
        } else {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }
        // Booleans, like the int, cannot be null, so only presence is checked.
        if (bundle.containsKey("changePhone")) {
            boolean changePhone;
            changePhone = bundle.getBoolean("changePhone");
            __result.arguments.put("changePhone", changePhone);
        } else {
            throw new IllegalArgumentException("Required argument \"changePhone\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("recoverPasswd")) {
            boolean recoverPasswd;
            recoverPasswd = bundle.getBoolean("recoverPasswd");
            __result.arguments.put("recoverPasswd", recoverPasswd);
        } else {
            throw new IllegalArgumentException("Required argument \"recoverPasswd\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getOrigin() {
        // Unboxes the stored Integer; fromBundle() always stores one, so this never meets a
        // missing key.
        return (int) arguments.get("origin");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFlowId() {
        return (String) arguments.get("flowId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmail() {
        return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    public boolean getChangePhone() {
        return (boolean) arguments.get("changePhone");
    }

    @SuppressWarnings("unchecked")
    public boolean getRecoverPasswd() {
        return (boolean) arguments.get("recoverPasswd");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        // Checks key presence and then value for each argument in turn. Because fromBundle() fills
        // every key, the presence checks always agree between two instances.
        if (this == object) {
            return true;
        }
        // Requires the exact same class rather than using an instanceof test.
        if (object == null || EmailVerificationFragmentArgs.class != object.getClass()) {
            return false;
        }
        EmailVerificationFragmentArgs that = (EmailVerificationFragmentArgs) object;
        if (arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
            return false;
        }
        if (getOrigin() != that.getOrigin()) {
            return false;
        }
        if (arguments.containsKey("flowId") != that.arguments.containsKey("flowId")) {
            return false;
        }
        // Null-tolerant comparison, although fromBundle() never stores a null flowId.
        if (getFlowId() != null ? !getFlowId().equals(that.getFlowId()) : that.getFlowId() != null) {
            return false;
        }
        if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
            return false;
        }
        if (arguments.containsKey("changePhone") != that.arguments.containsKey("changePhone")) {
            return false;
        }
        if (getChangePhone() != that.getChangePhone()) {
            return false;
        }
        if (arguments.containsKey("recoverPasswd") != that.arguments.containsKey("recoverPasswd")) {
            return false;
        }
        if (getRecoverPasswd() != that.getRecoverPasswd()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        // Folds each value into the result with multiplier 31, in the same order equals() uses,
        // and wraps silently on int overflow. Example: origin 1, flowId and email both "a" (hash
        // 97), changePhone true and recoverPasswd false give 32, 1089, 33856, 1049537, then
        // 32535647.
        int result = 1;
        result = 31 * result + getOrigin();
        result = 31 * result + (getFlowId() != null ? getFlowId().hashCode() : 0);
        result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
        result = 31 * result + (getChangePhone() ? 1 : 0);
        result = 31 * result + (getRecoverPasswd() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every value, the email address included.
        return "EmailVerificationFragmentArgs{"
                + "origin=" + getOrigin()
                + ", flowId=" + getFlowId()
                + ", email=" + getEmail()
                + ", changePhone=" + getChangePhone()
                + ", recoverPasswd=" + getRecoverPasswd()
                + "}";
    }
}
