// Stand-in for the Salesforce chat SDK's ChatMessage (the SDK is not served): a parameter type only.
package com.salesforce.android.chat.core.model;

public interface ChatMessage {
}
