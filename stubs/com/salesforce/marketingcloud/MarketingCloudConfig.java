// Stand-in for Salesforce Marketing Cloud's MarketingCloudConfig (the SDK is not served): holds the values the app sets.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

/**
 * Copies the builder's values into public fields; build ignores its context and checks nothing, so
 * unset strings stay null and unset flags false.
 */
public class MarketingCloudConfig {
    public final String applicationId;
    public final String accessToken;
    public final String senderId;
    public final String marketingCloudServerUrl;
    public final String mid;
    public final boolean analyticsEnabled;
    public final boolean piAnalyticsEnabled;
    public final boolean inboxEnabled;
    public final NotificationCustomizationOptions notificationCustomizationOptions;

    private MarketingCloudConfig(Builder b) {
        applicationId = b.applicationId;
        accessToken = b.accessToken;
        senderId = b.senderId;
        marketingCloudServerUrl = b.marketingCloudServerUrl;
        mid = b.mid;
        analyticsEnabled = b.analyticsEnabled;
        piAnalyticsEnabled = b.piAnalyticsEnabled;
        inboxEnabled = b.inboxEnabled;
        notificationCustomizationOptions = b.notificationCustomizationOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private String marketingCloudServerUrl;
        private String mid;
        private boolean analyticsEnabled;
        private boolean piAnalyticsEnabled;
        private boolean inboxEnabled;
        private NotificationCustomizationOptions notificationCustomizationOptions;

        public Builder setApplicationId(String value) {
            applicationId = value;
            return this;
        }

        public Builder setAccessToken(String value) {
            accessToken = value;
            return this;
        }

        public Builder setSenderId(String value) {
            senderId = value;
            return this;
        }

        public Builder setMarketingCloudServerUrl(String value) {
            marketingCloudServerUrl = value;
            return this;
        }

        public Builder setMid(String value) {
            mid = value;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean value) {
            analyticsEnabled = value;
            return this;
        }

        public Builder setPiAnalyticsEnabled(boolean value) {
            piAnalyticsEnabled = value;
            return this;
        }

        public Builder setInboxEnabled(boolean value) {
            inboxEnabled = value;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions value) {
            notificationCustomizationOptions = value;
            return this;
        }

        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig(this);
        }
    }
}
