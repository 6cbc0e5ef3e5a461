// Stand-in for Adobe Mobile SDK's Signal extension (the SDK is not served): registering does nothing.
package com.adobe.marketing.mobile;

public final class Signal {
    private Signal() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
