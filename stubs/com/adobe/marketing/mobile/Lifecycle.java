// Stand-in for Adobe Mobile SDK's Lifecycle extension (the SDK is not served): registering does nothing.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    private Lifecycle() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
