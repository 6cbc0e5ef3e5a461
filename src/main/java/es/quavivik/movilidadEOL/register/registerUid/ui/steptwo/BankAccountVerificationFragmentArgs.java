/*
 * Reads the flow id and e-mail out of a navigation bundle for the screens reached from the
 * SMS-code step, checking both through RegisterStepTwoFragmentArgs.requireString, so a missing key
 * or a null value throws instead of giving a half-filled object.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.steptwo;

import android.os.Bundle;

/**
 * Arguments of the contract-number and bank-account verification screens: the registration flow
 * id and the e-mail, both required.
 */
public class BankAccountVerificationFragmentArgs {
    private String flowid;
    private String email;

    /**
     * Only fromBundle creates instances.
     */
    private BankAccountVerificationFragmentArgs() {
    }

    public static BankAccountVerificationFragmentArgs fromBundle(Bundle bundle) {
        BankAccountVerificationFragmentArgs args = new BankAccountVerificationFragmentArgs();
        bundle.setClassLoader(BankAccountVerificationFragmentArgs.class.getClassLoader());
        args.flowid = RegisterStepTwoFragmentArgs.requireString(bundle, "flowid");
        args.email = RegisterStepTwoFragmentArgs.requireString(bundle, "email");
        return args;
    }

    public String getFlowid() {
        return flowid;
    }

    public String getEmail() {
        return email;
    }
}
