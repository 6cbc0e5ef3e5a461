package es.quavivik.movilidadEOL.main.ui.validate;

import android.os.Bundle;

/**
 * Typed view of the "token" argument that ActionValidateMailDirections passes to this screen.
 */
public class ValidateMailFragmentArgs {
    private final String token;

    private ValidateMailFragmentArgs(String token) {
        this.token = token;
    }

    /** Throws IllegalArgumentException if the token is missing or null. */
    public static ValidateMailFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ValidateMailFragmentArgs.class.getClassLoader());
        String token = bundle.getString("token");
        if (token == null) {
            throw new IllegalArgumentException("Required argument \"token\" is missing or null");
        }
        return new ValidateMailFragmentArgs(token);
    }

    public String getToken() {
        return token;
    }
}
