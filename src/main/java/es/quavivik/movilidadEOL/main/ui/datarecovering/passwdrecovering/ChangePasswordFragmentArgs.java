/*
 * Rebuilds the change-password arguments from a bundle and requires both the "token" and "flowId"
 * strings. A missing or null value throws IllegalArgumentException, so no half-filled object is
 * ever returned.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering;

import android.os.Bundle;

/**
 * Arguments of ChangePasswordFragment as RecoveryNavDirections.ChangePassword and
 * RecuperateDateFragmentDirections.ChangePasswordAction put them: the verified code ("token") and
 * the recovery flow id.
 */
public class ChangePasswordFragmentArgs {
    private String token;
    private String flowId;

    /**
     * Only fromBundle can create instances, so any instance has both fields set to non-null
     * strings.
     */
    private ChangePasswordFragmentArgs() {
    }

    public static ChangePasswordFragmentArgs fromBundle(Bundle bundle) {
        ChangePasswordFragmentArgs args = new ChangePasswordFragmentArgs();
        bundle.setClassLoader(ChangePasswordFragmentArgs.class.getClassLoader());
        args.token = requireString(bundle, "token");
        args.flowId = requireString(bundle, "flowId");
        return args;
    }

    private static String requireString(Bundle bundle, String key) {
        // Checking the key first separates an absent argument from one stored as null, and each
        // case gets its own message.
        if (!bundle.containsKey(key)) {
            throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
        }
        String value = bundle.getString(key);
        if (value == null) {
            throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
        }
        return value;
    }

    public String getToken() {
        return token;
    }

    public String getFlowId() {
        return flowId;
    }
}
