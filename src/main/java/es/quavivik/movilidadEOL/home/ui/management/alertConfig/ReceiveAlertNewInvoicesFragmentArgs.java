/*
 * Reads the single required neolAlert argument, a NEOLAlert, from a Bundle into a private map. It
 * works like ReceiveAlertAdvertisementFragmentArgs but without the contractId. fromBundle is the
 * only way to get an instance, and it either returns one holding a non-null value or throws.
 * getNeolAlert casts the stored value back to NEOLAlert.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert;

import java.io.Serializable;
import java.util.HashMap;

public class ReceiveAlertNewInvoicesFragmentArgs {
    private final HashMap arguments = new HashMap();

    private ReceiveAlertNewInvoicesFragmentArgs() {
    }

    public static ReceiveAlertNewInvoicesFragmentArgs fromBundle(Bundle bundle) {
        ReceiveAlertNewInvoicesFragmentArgs receiveAlertNewInvoicesFragmentArgs = new ReceiveAlertNewInvoicesFragmentArgs();
        // Lets the NEOLAlert value be instantiated with this class's loader when it is read.
        bundle.setClassLoader(ReceiveAlertNewInvoicesFragmentArgs.class.getClassLoader());
        // A missing key ends at the last throw; a key mapped to null ends at the throw after the
        // null check.
        if (bundle.containsKey("neolAlert")) {
            // Checks the NEOLAlert type itself, so it passes or fails the same way for every
            // Bundle.
            if (!Parcelable.class.isAssignableFrom(NEOLAlert.class) && !Serializable.class.isAssignableFrom(NEOLAlert.class)) {
                throw new UnsupportedOperationException(NEOLAlert.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            NEOLAlert nEOLAlert = (NEOLAlert) bundle.get("neolAlert");
            if (nEOLAlert != null) {
                receiveAlertNewInvoicesFragmentArgs.arguments.put("neolAlert", nEOLAlert);
                return receiveAlertNewInvoicesFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"neolAlert\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"neolAlert\" is missing and does not have an android:defaultValue");
    }

    public NEOLAlert getNeolAlert() {
        return (NEOLAlert) this.arguments.get("neolAlert");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ReceiveAlertNewInvoicesFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ReceiveAlertNewInvoicesFragmentArgs receiveAlertNewInvoicesFragmentArgs = (ReceiveAlertNewInvoicesFragmentArgs) obj;
        // The key is always present for fromBundle instances, so equality comes down to
        // NEOLAlert.equals.
        if (this.arguments.containsKey("neolAlert") != receiveAlertNewInvoicesFragmentArgs.arguments.containsKey("neolAlert")) {
            return false;
        }
        return getNeolAlert() != null ? getNeolAlert().equals(receiveAlertNewInvoicesFragmentArgs.getNeolAlert()) : receiveAlertNewInvoicesFragmentArgs.getNeolAlert() == null;
    }

    @Override
    public int hashCode() {
        // 31 plus the alert's hash, or 31 when it is null.
        return (1 * 31) + (getNeolAlert() != null ? getNeolAlert().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReceiveAlertNewInvoicesFragmentArgs{neolAlert=" + getNeolAlert() + "}";
    }
}
