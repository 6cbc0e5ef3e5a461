/*
 * Receives live chat events and forwards two of them to the chat view model: a processed outgoing
 * message hides the loading indicator and a received message shows it. The other events are
 * accepted and ignored, apart from the non-null checks on their arguments.
 */
package es.quavivik.movilidadEOL.utils.chat;

import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.core.model.ChatFooterMenu;
import com.salesforce.android.chat.core.model.ChatMessage;
import com.salesforce.android.chat.core.model.ChatWindowButtonMenu;
import com.salesforce.android.chat.core.model.ChatWindowMenu;
import com.salesforce.android.chat.ui.ChatEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class ChatEventHandler implements ChatEventListener {

    /**
     * May be null, since the constructor does not check it; each forwarding call tests it first.
     */
    private final ChatViewModel callbacks;

    public ChatEventHandler(ChatViewModel callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void transferToButtonInitiated() {

    }

    @Override
    public void agentJoined(AgentInformation agentInformation) {
        Intrinsics.checkNotNullParameter(agentInformation, "agentInformation");
    }

    @Override
    public void agentIsTyping(boolean isTyping) {

    }

    @Override
    public void processedOutgoingMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (callbacks != null) callbacks.hideLoading();
    }

    @Override
    public void didReceiveMessage(ChatMessage chatMessage) {
        Intrinsics.checkNotNullParameter(chatMessage, "chatMessage");
        // Only an incoming message shows the indicator; processedOutgoingMessage is the
        // counterpart that hides it.
        if (callbacks != null) callbacks.showLoading();
    }

    @Override
    public void didSelectMenuItem(ChatWindowMenu.MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");

    }

    @Override
    public void didSelectButtonItem(ChatWindowButtonMenu.Button buttonItem) {
        Intrinsics.checkNotNullParameter(buttonItem, "buttonItem");

    }

    @Override
    public void didSelectFooterMenuItem(ChatFooterMenu.MenuItem footerMenuItem) {
        Intrinsics.checkNotNullParameter(footerMenuItem, "footerMenuItem");

    }
}
