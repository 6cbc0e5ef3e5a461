// Stand-in for Salesforce Marketing Cloud's InitializationStatus (the SDK is not served).
package com.salesforce.marketingcloud;

/**
 * The error checks return fixed values here: no errors, status 0, no exception.
 */
public class InitializationStatus {
    public enum Status {
        SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED
    }

    private final Status status;

    InitializationStatus(Status status) {
        this.status = status;
    }

    public Status status() {
        return status;
    }

    public boolean locationsError() {
        return false;
    }

    public int playServicesStatus() {
        return 0;
    }

    public boolean messagingPermissionError() {
        return false;
    }

    public Throwable unrecoverableException() {
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(status);
    }
}
