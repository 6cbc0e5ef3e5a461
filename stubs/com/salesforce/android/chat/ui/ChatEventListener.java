// Stand-in for the Salesforce chat SDK's ChatEventListener (the SDK is not served).
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.core.model.ChatFooterMenu;
import com.salesforce.android.chat.core.model.ChatMessage;
import com.salesforce.android.chat.core.model.ChatWindowButtonMenu;
import com.salesforce.android.chat.core.model.ChatWindowMenu;

/**
 * Callbacks for chat UI events; the stub chat client never invokes any of them.
 */
public interface ChatEventListener {
    void transferToButtonInitiated();

    void agentJoined(AgentInformation agentInformation);

    void agentIsTyping(boolean isTyping);

    void processedOutgoingMessage(String message);

    void didReceiveMessage(ChatMessage chatMessage);

    void didSelectMenuItem(ChatWindowMenu.MenuItem menuItem);

    void didSelectButtonItem(ChatWindowButtonMenu.Button buttonItem);

    void didSelectFooterMenuItem(ChatFooterMenu.MenuItem footerMenuItem);
}
