// Stand-in for the Salesforce chat SDK's PreChatPickListField (the SDK is not served): a choice the visitor makes before the chat.
package com.salesforce.android.chat.ui.model;

import com.salesforce.android.chat.core.model.ChatUserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passes null as its value to the parent and keeps an unmodifiable copy of the options; nothing
 * here selects an option, so the value stays null.
 */
public class PreChatPickListField extends ChatUserData {
    public static class Option {
        private final String label;
        private final Object value;

        public Option(String label, Object value) {
            this.label = label;
            this.value = value;
        }

    }

    private final String label;
    private final boolean required;
    private final List<Option> options;

    PreChatPickListField(String label, String agentLabel, boolean required, boolean displayedToAgent, List<Option> options,
                         String[] transcriptFields) {
        super(agentLabel, null, displayedToAgent, transcriptFields);
        this.label = label;
        this.required = required;
        this.options = Collections.unmodifiableList(new ArrayList<>(options));
    }

    public static class Builder {
        private boolean required;
        private boolean displayedToAgent;
        private final List<Option> options = new ArrayList<>();
        private String[] transcriptFields = new String[0];

        public Builder required(boolean value) {
            required = value;
            return this;
        }

        public Builder displayedToAgent(boolean value) {
            displayedToAgent = value;
            return this;
        }

        public Builder addOption(Option option) {
            options.add(option);
            return this;
        }

        public Builder mapToChatTranscriptFieldName(String... fields) {
            transcriptFields = fields;
            return this;
        }

        public PreChatPickListField build(String label, String agentLabel) {
            return new PreChatPickListField(label, agentLabel, required, displayedToAgent, options, transcriptFields);
        }
    }
}
