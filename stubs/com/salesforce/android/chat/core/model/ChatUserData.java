// Stand-in for the Salesforce chat SDK's ChatUserData (the SDK is not served): one pre-chat value and where it goes.
package com.salesforce.android.chat.core.model;

public class ChatUserData {
    private final String agentLabel;
    private final Object value;
    private final boolean displayedToAgent;
    private final String[] transcriptFields;

    public ChatUserData(String agentLabel, Object value, boolean displayedToAgent, String[] transcriptFields) {
        this.agentLabel = agentLabel;
        this.value = value;
        this.displayedToAgent = displayedToAgent;
        this.transcriptFields = transcriptFields == null ? new String[0] : transcriptFields.clone();
    }

    @Override
    public String toString() {
        return agentLabel + "=" + value;
    }
}
