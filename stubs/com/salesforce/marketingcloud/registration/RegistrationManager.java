// Stand-in for Salesforce Marketing Cloud's RegistrationManager (the SDK is not served): keeps contact key and attributes in memory.
package com.salesforce.marketingcloud.registration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RegistrationManager {
    /**
     * A new random id each time this class is created, whereas the SDK keeps one device id for the
     * installation.
     */
    private final String deviceId = UUID.randomUUID().toString();
    private final Map<String, String> attributes = new HashMap<>();
    private String contactKey;

    public synchronized Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new HashMap<>(attributes));
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Editor edit() {
        return new Editor();
    }

    /** Collects changes; commit applies them together. */
    public class Editor {
        private final Map<String, String> pending = new HashMap<>();
        private String pendingContactKey;

        public Editor setAttribute(String key, String value) {
            pending.put(key, value);
            return this;
        }

        public Editor setContactKey(String key) {
            pendingContactKey = key;
            return this;
        }

        public boolean commit() {
            synchronized (RegistrationManager.this) {
                attributes.putAll(pending);
                if (pendingContactKey != null) {
                    contactKey = pendingContactKey;
                }
            }
            return true;
        }
    }
}
