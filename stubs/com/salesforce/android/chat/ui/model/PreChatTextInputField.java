// Stand-in for the Salesforce chat SDK's PreChatTextInputField (the SDK is not served): a text field the visitor fills before the chat.
package com.salesforce.android.chat.ui.model;

import com.salesforce.android.chat.core.model.ChatUserData;

/**
 * Passes an empty string as its value and nothing here changes it; the input type defaults to
 * plain text.
 */
public class PreChatTextInputField extends ChatUserData {
    private final String label;
    private final boolean required;
    private final int inputType;

    PreChatTextInputField(String label, String agentLabel, boolean required, boolean displayedToAgent, int inputType,
                          String[] transcriptFields) {
        super(agentLabel, "", displayedToAgent, transcriptFields);
        this.label = label;
        this.required = required;
        this.inputType = inputType;
    }

    public static class Builder {
        private boolean required;
        private boolean displayedToAgent;
        private int inputType = android.text.InputType.TYPE_CLASS_TEXT;
        private String[] transcriptFields = new String[0];

        public Builder required(boolean value) {
            required = value;
            return this;
        }

        public Builder displayedToAgent(boolean value) {
            displayedToAgent = value;
            return this;
        }

        public Builder inputType(int value) {
            inputType = value;
            return this;
        }

        public Builder mapToChatTranscriptFieldName(String... fields) {
            transcriptFields = fields;
            return this;
        }

        public PreChatTextInputField build(String label, String agentLabel) {
            return new PreChatTextInputField(label, agentLabel, required, displayedToAgent, inputType, transcriptFields);
        }
    }
}
