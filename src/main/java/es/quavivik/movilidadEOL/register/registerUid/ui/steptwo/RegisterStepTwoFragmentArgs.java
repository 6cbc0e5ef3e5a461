/*
 * Turns the bundle of registration step two into checked fields. fromBundle reads three strings
 * through requireString, which the other Args classes in this package also call, then reads the
 * duplicated-user flag, throwing IllegalArgumentException at the first key that is absent.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.steptwo;

import android.os.Bundle;

/**
 * Arguments of registration step two, as ActionNextStepOne and
 * NextStepOneDirections.ActionNextStepOnePartTwo put them: flow id, phone number, e-mail and the
 * duplicated-user flag.
 */
public class RegisterStepTwoFragmentArgs {
    private String flowid;
    private String phoneNumber;
    private String email;
    private boolean isDuplicatedUser;

    private RegisterStepTwoFragmentArgs() {
    }

    /**
     * Reads in field order, so with both flowid and email missing the exception names flowid.
     */
    public static RegisterStepTwoFragmentArgs fromBundle(Bundle bundle) {
        RegisterStepTwoFragmentArgs args = new RegisterStepTwoFragmentArgs();
        bundle.setClassLoader(RegisterStepTwoFragmentArgs.class.getClassLoader());
        args.flowid = requireString(bundle, "flowid");
        args.phoneNumber = requireString(bundle, "phoneNumber");
        args.email = requireString(bundle, "email");
        // The flag is checked for presence on its own because getBoolean would return false for a
        // missing key; a present key is read as given.
        if (!bundle.containsKey("isDuplicatedUser")) {
            throw new IllegalArgumentException("Required argument \"isDuplicatedUser\" is missing and does not have an android:defaultValue");
        }
        args.isDuplicatedUser = bundle.getBoolean("isDuplicatedUser");
        return args;
    }

    /** A missing key and a null value both throw, with the messages the other Args classes use. */
    static String requireString(Bundle bundle, String key) {
        // containsKey is tested first so the message tells an absent key from one stored as null;
        // for example, putString("email", null) passes this test and fails the next one.
        if (!bundle.containsKey(key)) {
            throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
        }
        String value = bundle.getString(key);
        if (value == null) {
            throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
        }
        return value;
    }

    public String getFlowid() {
        return flowid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public boolean isDuplicatedUser() {
        return isDuplicatedUser;
    }
}
