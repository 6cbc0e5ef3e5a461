// Stand-in for Adobe Mobile SDK's Identity extension (the SDK is not served): registering does nothing.
package com.adobe.marketing.mobile;

public final class Identity {
    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
