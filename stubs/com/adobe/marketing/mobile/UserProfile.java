// Stand-in for Adobe Mobile SDK's UserProfile extension (the SDK is not served): registering does nothing.
package com.adobe.marketing.mobile;

public final class UserProfile {
    private UserProfile() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
