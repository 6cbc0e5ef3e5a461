// Stand-in for the Salesforce chat SDK's ChatUIConfiguration (the SDK is not served): holds the app's chat settings.
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

/**
 * Holds the chat settings; only chatConfiguration is checked at build and read back, by toString,
 * while the other settings are stored but never read here.
 */
public class ChatUIConfiguration {
    private final ChatConfiguration chatConfiguration;
    private final boolean defaultToMinimized;
    private final boolean disablePreChatView;
    private final ChatEventListener chatEventListener;

    private ChatUIConfiguration(Builder b) {
        chatConfiguration = b.chatConfiguration;
        defaultToMinimized = b.defaultToMinimized;
        disablePreChatView = b.disablePreChatView;
        chatEventListener = b.chatEventListener;
    }

    @Override
    public String toString() {
        return String.valueOf(chatConfiguration);
    }

    public static class Builder {
        private ChatConfiguration chatConfiguration;
        private boolean defaultToMinimized;
        private boolean disablePreChatView;
        private ChatEventListener chatEventListener;

        public Builder chatConfiguration(ChatConfiguration configuration) {
            chatConfiguration = configuration;
            return this;
        }

        public Builder defaultToMinimized(boolean minimized) {
            defaultToMinimized = minimized;
            return this;
        }

        public Builder disablePreChatView(boolean disable) {
            disablePreChatView = disable;
            return this;
        }

        public Builder chatEventListener(ChatEventListener listener) {
            chatEventListener = listener;
            return this;
        }

        public ChatUIConfiguration build() {
            if (chatConfiguration == null) {
                throw new IllegalStateException("chatConfiguration is required");
            }
            return new ChatUIConfiguration(this);
        }
    }
}
