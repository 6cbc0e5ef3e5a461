// Stand-in for Adobe Mobile SDK's Analytics extension (the SDK is not served): registering does nothing.
package com.adobe.marketing.mobile;

public final class Analytics {
    private Analytics() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
