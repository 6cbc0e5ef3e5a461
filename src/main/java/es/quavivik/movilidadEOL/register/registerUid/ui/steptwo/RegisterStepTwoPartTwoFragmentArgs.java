/*
 * Unpacks the SMS-code step's arguments as ActionGoToStepTwoPartTwo packs them: three required
 * strings checked by RegisterStepTwoFragmentArgs.requireString, and two flags.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.steptwo;

import android.os.Bundle;

/**
 * Arguments of the SMS-code step, as ActionGoToStepTwoPartTwo puts them.
 */
public class RegisterStepTwoPartTwoFragmentArgs {
    private String flowid;
    private String phoneNumber;
    private String email;
    private boolean newPhone;
    private boolean isDuplicatedUser;

    private RegisterStepTwoPartTwoFragmentArgs() {
    }

    /**
     * A missing or null string throws before any flag is read.
     */
    public static RegisterStepTwoPartTwoFragmentArgs fromBundle(Bundle bundle) {
        RegisterStepTwoPartTwoFragmentArgs args = new RegisterStepTwoPartTwoFragmentArgs();
        bundle.setClassLoader(RegisterStepTwoPartTwoFragmentArgs.class.getClassLoader());
        args.flowid = RegisterStepTwoFragmentArgs.requireString(bundle, "flowid");
        args.phoneNumber = RegisterStepTwoFragmentArgs.requireString(bundle, "phoneNumber");
        args.email = RegisterStepTwoFragmentArgs.requireString(bundle, "email");
        // Unlike the strings, the flags are not checked, so a missing newPhone or isDuplicatedUser
        // reads as false. The bundle's isDuplicatedUser holds what ActionGoToStepTwoPartTwo
        // received as consent.
        args.newPhone = bundle.getBoolean("newPhone");
        args.isDuplicatedUser = bundle.getBoolean("isDuplicatedUser");
        return args;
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

    public boolean getNewPhone() {
        return newPhone;
    }

    public boolean isDuplicatedUser() {
        return isDuplicatedUser;
    }
}
