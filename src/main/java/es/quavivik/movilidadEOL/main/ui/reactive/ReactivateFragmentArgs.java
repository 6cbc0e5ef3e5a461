/*
 * Wraps navigation arguments read from a Bundle, requiring non-null "mail" and "token" strings,
 * and gives instances value equality so two with the same pair compare and hash alike. The
 * constructor is private, so fromBundle is the only way to get an instance, and every instance it
 * returns holds both keys.
 */
package es.quavivik.movilidadEOL.main.ui.reactive;

import android.os.Bundle;

import java.util.HashMap;

public class ReactivateFragmentArgs {
    /**
     * Keyed by argument name; filled only by fromBundle and read back through the getters with a
     * cast to String.
     */
    private final HashMap arguments;

    private ReactivateFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static ReactivateFragmentArgs fromBundle(Bundle bundle) {
        ReactivateFragmentArgs __result = new ReactivateFragmentArgs();
        // Points the bundle at this class's loader before any value is read from it.
        bundle.setClassLoader(ReactivateFragmentArgs.class.getClassLoader());
        // A missing key and a present key holding null both fail with IllegalArgumentException;
        // neither argument has a default.
        if (bundle.containsKey("mail")) {
            String mail;
            mail = bundle.getString("mail");
            if (mail == null) {
                throw new IllegalArgumentException("Argument \"mail\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mail", mail);
        } else {
            throw new IllegalArgumentException("Required argument \"mail\" is missing and does not have an android:defaultValue");
        }
        // Checked only after mail has passed, so a bundle lacking both keys reports the mail
        // error.
        if (bundle.containsKey("token")) {
            String token;
            token = bundle.getString("token");
            if (token == null) {
                throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("token", token);
        } else {
            throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getMail() {
        return (String) arguments.get("mail");
    }

    public String getToken() {
        return (String) arguments.get("token");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ReactivateFragmentArgs that = (ReactivateFragmentArgs) object;
        if (arguments.containsKey("mail") != that.arguments.containsKey("mail")) {
            return false;
        }
        // Values are compared null-safely after the key-presence check above.
        if (getMail() != null ? !getMail().equals(that.getMail()) : that.getMail() != null) {
            return false;
        }
        if (arguments.containsKey("token") != that.arguments.containsKey("token")) {
            return false;
        }
        if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines both fields with the factor 31: with mail and token both null the result is 31
        // * (31 * 1 + 0) + 0 = 961. Instances that are equal give equal hashes.
        result = 31 * result + (getMail() != null ? getMail().hashCode() : 0);
        result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ReactivateFragmentArgs{"
                + "mail=" + getMail()
                + ", token=" + getToken()
                + "}";
    }
}
