/*
 * Reads two required arguments from a Bundle and holds them in a private map: a contractId String
 * and a neolAlert AlertListOfAcaAsa. The constructor is private, so instances come only from
 * fromBundle. fromBundle either stores both non-null values or throws. Callers then read the
 * values through the typed getters. equals, hashCode and toString are defined over those two
 * values.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.domain.alerts.AlertListOfAcaAsa;

import java.io.Serializable;
import java.util.HashMap;

public class ReceiveAlertAdvertisementFragmentArgs {
    /**
     * Raw map keyed by argument name; the getters cast values back to their types.
     */
    private final HashMap arguments = new HashMap();

    private ReceiveAlertAdvertisementFragmentArgs() {
    }

    public static ReceiveAlertAdvertisementFragmentArgs fromBundle(Bundle bundle) {
        ReceiveAlertAdvertisementFragmentArgs receiveAlertAdvertisementFragmentArgs = new ReceiveAlertAdvertisementFragmentArgs();
        // Sets the Bundle's class loader to this class's loader so the stored custom object can be
        // instantiated when read.
        bundle.setClassLoader(ReceiveAlertAdvertisementFragmentArgs.class.getClassLoader());
        // contractId is checked first, so a Bundle missing both keys reports contractId as the
        // missing one.
        if (bundle.containsKey("contractId")) {
            String string = bundle.getString("contractId");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"contractId\" is marked as non-null but was passed a null value.");
            }
            receiveAlertAdvertisementFragmentArgs.arguments.put("contractId", string);
            if (bundle.containsKey("neolAlert")) {
                // This checks the declared class, not the value. It throws
                // UnsupportedOperationException only when AlertListOfAcaAsa implements neither
                // Parcelable nor Serializable.
                if (!Parcelable.class.isAssignableFrom(AlertListOfAcaAsa.class) && !Serializable.class.isAssignableFrom(AlertListOfAcaAsa.class)) {
                    throw new UnsupportedOperationException(AlertListOfAcaAsa.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                AlertListOfAcaAsa alertListOfAcaAsa = (AlertListOfAcaAsa) bundle.get("neolAlert");
                // A key that is present but mapped to null fails here, separately from the
                // missing-key error thrown further down.
                if (alertListOfAcaAsa == null) {
                    throw new IllegalArgumentException("Argument \"neolAlert\" is marked as non-null but was passed a null value.");
                }
                receiveAlertAdvertisementFragmentArgs.arguments.put("neolAlert", alertListOfAcaAsa);
                return receiveAlertAdvertisementFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"neolAlert\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"contractId\" is missing and does not have an android:defaultValue");
    }

    public String getContractId() {
        return (String) this.arguments.get("contractId");
    }

    public AlertListOfAcaAsa getNeolAlert() {
        return (AlertListOfAcaAsa) this.arguments.get("neolAlert");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ReceiveAlertAdvertisementFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ReceiveAlertAdvertisementFragmentArgs receiveAlertAdvertisementFragmentArgs = (ReceiveAlertAdvertisementFragmentArgs) obj;
        // Instances from fromBundle always hold both keys, so in practice the value comparisons
        // decide equality.
        if (this.arguments.containsKey("contractId") != receiveAlertAdvertisementFragmentArgs.arguments.containsKey("contractId")) {
            return false;
        }
        if (getContractId() != null ? !getContractId().equals(receiveAlertAdvertisementFragmentArgs.getContractId()) : receiveAlertAdvertisementFragmentArgs.getContractId() != null) {
            return false;
        }
        if (this.arguments.containsKey("neolAlert") != receiveAlertAdvertisementFragmentArgs.arguments.containsKey("neolAlert")) {
            return false;
        }
        return getNeolAlert() != null ? getNeolAlert().equals(receiveAlertAdvertisementFragmentArgs.getNeolAlert()) : receiveAlertAdvertisementFragmentArgs.getNeolAlert() == null;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with multiplier 31, with null counting as 0. A contract hash h
        // and an alert hash a give 31*(31+h)+a; both null give 961.
        return (31 * ((1 * 31) + (getContractId() != null ? getContractId().hashCode() : 0))) + (getNeolAlert() != null ? getNeolAlert().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReceiveAlertAdvertisementFragmentArgs{contractId=" + getContractId() + ", neolAlert=" + getNeolAlert() + "}";
    }
}
