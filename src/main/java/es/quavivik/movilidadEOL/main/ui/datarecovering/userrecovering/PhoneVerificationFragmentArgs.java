/*
 * Rebuilds the phone-verification arguments from a Bundle: fromBundle requires a non-null "token"
 * and then a non-null "email", storing each in a private map, and the getters read them back. The
 * private constructor leaves fromBundle as the only source of instances, so both values are always
 * present.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

import android.os.Bundle;

import java.util.HashMap;

public class PhoneVerificationFragmentArgs {
    private final HashMap arguments = new HashMap();

    private PhoneVerificationFragmentArgs() {
    }

    public static PhoneVerificationFragmentArgs fromBundle(Bundle bundle) {
        PhoneVerificationFragmentArgs __result = new PhoneVerificationFragmentArgs();
        // Applied before reading so the Bundle unpacks with this class's loader.
        bundle.setClassLoader(PhoneVerificationFragmentArgs.class.getClassLoader());
        String token;
        // Token is checked first, so a Bundle lacking both keys fails on "token"; a key present
        // with a null value fails with the non-null message instead of the missing one.
        if (bundle.containsKey("token")) {
            token = bundle.getString("token");
            if (token == null) {
                throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed" +
                        " a null value.");
            }

            __result.arguments.put("token", token);
        } else {
            throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an" +
                    " android:defaultValue");
        }

        String email;
        if (bundle.containsKey("email")) {
            email = bundle.getString("email");
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed" +
                        " a null value.");
            }

            __result.arguments.put("email", email);
        } else {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an" +
                    " android:defaultValue");
        }

        return __result;
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public String getToken() {
        return (String) this.arguments.get("token");
    }

    /**
     * Compares token then email by String.equals; the containsKey comparisons cannot differ
     * between instances built by fromBundle.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && PhoneVerificationFragmentArgs.class == object
                .getClass()) {
            PhoneVerificationFragmentArgs that = (PhoneVerificationFragmentArgs) object;
            if (this.arguments.containsKey("token") != that.arguments.containsKey("token")) {
                return false;
            } else if (this.getToken() != null ? !this.getToken().equals(that.getToken()) : that
                    .getToken() != null) {
                return false;
            } else if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
                return false;
            } else {
                return this.getEmail() != null ? this.getEmail().equals(that.getEmail()) :
                        that.getEmail() == null;
            }
        } else {
            return false;
        }
    }

    /**
     * Token is folded in before email, so swapping the two values normally changes the hash: token
     * "a", email "b" gives (31 + 97) * 31 + 98 = 4066, while the swap gives 4096.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getToken() != null ? this.getToken().hashCode() : 0);
        result = 31 * result + (this.getEmail() != null ? this.getEmail().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "PhoneVerificationFragmentArgs{" + "token=" + this.getToken() + ", email=" + this
                .getEmail() + "}";
    }
}
