/*
 * Reads the arguments of an SMS verification screen out of a Bundle and exposes them through typed
 * getters. fromBundle is the only way to get an instance because the constructor is private. It
 * requires all six keys (origin, token, changeEmail, recoverPasswd, phone and email) and throws
 * IllegalArgumentException on the first one that is missing or, for the strings, null. Values are
 * stored boxed in a map, and equals, hashCode and toString all read them back through the getters.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering;

import android.os.Bundle;

import java.util.HashMap;

public class SmsVerificationFragmentArgs {
    /**
     * Maps each argument name to its boxed value, and fromBundle fills every key before returning
     * any instance.
     */
    private final HashMap arguments;

    private SmsVerificationFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static SmsVerificationFragmentArgs fromBundle(Bundle bundle) {
        SmsVerificationFragmentArgs args = new SmsVerificationFragmentArgs();
        // The class loader is set before any read so the Bundle unparcels its contents with this
        // app's classes.
        bundle.setClassLoader(SmsVerificationFragmentArgs.class.getClassLoader());
        String value;
        // Keys are checked in a fixed order, so a bundle missing both origin and email fails with
        // the origin message.
        if (bundle.containsKey("origin")) {
            // getInt is reached only when the key exists, so a missing origin is reported rather
            // than read as zero.
            int origin = bundle.getInt("origin");
            args.arguments.put("origin", origin);
        } else {
            throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("token")) {
            value = bundle.getString("token");
            // A key that is present but holds a null string is rejected just like a missing key.
            if (value == null) {
                throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
            }

            args.arguments.put("token", value);
        } else {
            throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("changeEmail")) {
            // As with origin, the key check runs first, so an absent flag is reported rather than
            // read as false.
            boolean changeEmail = bundle.getBoolean("changeEmail");
            args.arguments.put("changeEmail", changeEmail);
        } else {
            throw new IllegalArgumentException("Required argument \"changeEmail\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("recoverPasswd")) {
            boolean recoverPasswd = bundle.getBoolean("recoverPasswd");
            args.arguments.put("recoverPasswd", recoverPasswd);
        } else {
            throw new IllegalArgumentException("Required argument \"recoverPasswd\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("phone")) {
            value = bundle.getString("phone");
            if (value == null) {
                throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
            }

            args.arguments.put("phone", value);
        } else {
            throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("email")) {
            value = bundle.getString("email");
            if (value == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            } else {
                args.arguments.put("email", value);
                // This is the only return in the method, reached after the last key is stored, and
                // every other path ends in an exception.
                return args;
            }
        } else {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean getChangeEmail() {
        // The cast and unboxing never meet null, because fromBundle stores every key before it
        // returns.
        return (Boolean)this.arguments.get("changeEmail");
    }

    public String getEmail() {
        return (String)this.arguments.get("email");
    }

    public int getOrigin() {
        return (Integer)this.arguments.get("origin");
    }

    public String getPhone() {
        return (String)this.arguments.get("phone");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && SmsVerificationFragmentArgs.class == object.getClass()) {
            SmsVerificationFragmentArgs that = (SmsVerificationFragmentArgs)object;
            // Fields are compared in the order origin, token, changeEmail, recoverPasswd, phone
            // and email, each by key presence first and then by value, with null-safe equality for
            // strings.
            if (this.arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
                return false;
            } else if (this.getOrigin() != that.getOrigin()) {
                return false;
            } else if (this.arguments.containsKey("token") != that.arguments.containsKey("token")) {
                return false;
            } else if (this.getToken() != null) {
                if (!this.getToken().equals(that.getToken())) {
                    return false;
                }
            } else if (that.getToken() != null) {
                return false;
            }

            if (this.arguments.containsKey("changeEmail") != that.arguments.containsKey("changeEmail")) {
                return false;
            } else if (this.getChangeEmail() != that.getChangeEmail()) {
                return false;
            } else if (this.arguments.containsKey("recoverPasswd") != that.arguments.containsKey("recoverPasswd")) {
                return false;
            } else if (this.getRecoverPasswd() != that.getRecoverPasswd()) {
                return false;
            } else if (this.arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
                return false;
            } else if (this.getPhone() != null) {
                if (!this.getPhone().equals(that.getPhone())) {
                    return false;
                }
            } else if (that.getPhone() != null) {
                return false;
            }

            if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
                return false;
            } else if (this.getEmail() != null) {
                return this.getEmail().equals(that.getEmail());
            } else {
                return that.getEmail() == null;
            }
        } else {
            return false;
        }
    }

    public boolean getRecoverPasswd() {
        return (Boolean)this.arguments.get("recoverPasswd");
    }

    public String getToken() {
        return (String)this.arguments.get("token");
    }

    public int hashCode() {
        int result = 1;
        result = result * 31 + this.getOrigin();
        int hash;
        if (this.getToken() != null) {
            hash = this.getToken().hashCode();
        } else {
            hash = 0;
        }

        // The token hash is added and the total is multiplied by 31 again, and changeEmail then
        // contributes 1 when true and 0 when false.
        result = (result * 31 + hash) * 31;
        byte changeEmailHash;
        if (this.getChangeEmail()) {
            changeEmailHash = 1;
        } else {
            changeEmailHash = 0;
        }

        result = (result + changeEmailHash) * 31;
        byte recoverPasswdHash;
        if (this.getRecoverPasswd()) {
            recoverPasswdHash = 1;
        } else {
            recoverPasswdHash = 0;
        }

        // recoverPasswd adds 1 or 0 here, and the phone step then multiplies the whole sum by 31
        // before adding the phone hash.
        result += recoverPasswdHash;
        if (this.getPhone() != null) {
            hash = this.getPhone().hashCode();
        } else {
            hash = 0;
        }

        result = result * 31 + hash;
        if (this.getEmail() != null) {
            hash = this.getEmail().hashCode();
        } else {
            hash = 0;
        }

        // For origin 2 with a null token, both flags false and null phone and email, the running
        // value goes 33, 1023, 31713, 983103, 30476193 and ends at 944761983.
        return result * 31 + hash;
    }

    public String toString() {
        return "SMSVerificationFragmentArgs{origin=" + this.getOrigin() + ", token=" + this.getToken() + ", changeEmail=" + this.getChangeEmail() + ", recoverPasswd=" + this.getRecoverPasswd() + ", phone=" + this.getPhone() + ", email=" + this.getEmail() + "}";
    }
}
