/*
 * Rebuilds the email and flowid arguments from the Bundle that the destination of step one's part
 * two receives. The constructor is private, so fromBundle is the only way to get an instance. It
 * rejects a missing key and a null value with different messages. equals and hashCode cover just
 * the two values, with no action id.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone;

import android.os.Bundle;

import java.util.HashMap;

public class RegisterStepOnePartTwoFragmentArgs {
    /**
     * Filled only by fromBundle, which puts both keys or throws.
     */
    private final HashMap arguments = new HashMap();

    private RegisterStepOnePartTwoFragmentArgs() {
    }

    public static RegisterStepOnePartTwoFragmentArgs fromBundle(Bundle bundle) {
        String string;
        RegisterStepOnePartTwoFragmentArgs registerStepOnePartTwoFragmentArgs = new RegisterStepOnePartTwoFragmentArgs();
        // Sets the class loader the bundle uses for unparcelling before any key is read.
        bundle.setClassLoader(RegisterStepOnePartTwoFragmentArgs.class.getClassLoader());
        // A key that is absent and a key mapped to null raise different messages. email is checked
        // first, so a bundle lacking both reports email.
        if (bundle.containsKey("email")) {
            string = bundle.getString("email");
            if (string != null) {
                registerStepOnePartTwoFragmentArgs.arguments.put("email", string);
            } else {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("flowid")) {
            // flowid follows the same two-stage check as email.
            String string2 = bundle.getString("flowid");
            if (string2 != null) {
                registerStepOnePartTwoFragmentArgs.arguments.put("flowid", string2);
            } else {
                throw new IllegalArgumentException("Argument \"flowid\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"flowid\" is missing and does not have an android:defaultValue");
        }
        return registerStepOnePartTwoFragmentArgs;
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public String getFlowid() {
        return (String) this.arguments.get("flowid");
    }

    /**
     * Compares key presence and null-safe values for email, then flowid; no action id is involved.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RegisterStepOnePartTwoFragmentArgs registerStepOnePartTwoFragmentArgs = (RegisterStepOnePartTwoFragmentArgs) obj;
        if (this.arguments.containsKey("email") != registerStepOnePartTwoFragmentArgs.arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() == null ? registerStepOnePartTwoFragmentArgs.getEmail() != null : !getEmail().equals(registerStepOnePartTwoFragmentArgs.getEmail())) {
            return false;
        }
        if (this.arguments.containsKey("flowid") != registerStepOnePartTwoFragmentArgs.arguments.containsKey("flowid")) {
            return false;
        }
        if (getFlowid() != null) {
            if (!getFlowid().equals(registerStepOnePartTwoFragmentArgs.getFlowid())) {
                return false;
            }
        } else if (registerStepOnePartTwoFragmentArgs.getFlowid() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i;
        // With email hash e and flowid hash f the result is (31+e)*31+f, with no trailing
        // action-id term.
        int hashCode = ((1 * 31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31;
        if (getFlowid() != null) {
            i = getFlowid().hashCode();
        } else {
            i = 0;
        }
        return hashCode + i;
    }

    public String toString() {
        return "RegisterStepOnePartTwoFragmentArgs{email=" + getEmail() + ", flowid=" + getFlowid() + "}";
    }
}
