/*
 * Listens to chat session events and shows short toasts whose text is the raw name of the state or
 * end reason. Connecting and disconnecting are also reported to ChatAnalytics, and disconnecting
 * hides the view model's loading indicator. An end notice is handled at most once per instance,
 * guarded by the endNoticePending flag.
 */
package es.quavivik.movilidadEOL.utils.chat;

import android.content.Context;
import android.widget.Toast;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

import es.quavivik.movilidadEOL.analytics.ChatAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class SessionStateToaster implements SessionStateListener {
    private final Context context;
    private final ChatViewModel callbacks;
    /**
     * True from construction until the first end reason that is handled; after that,
     * onSessionEnded does nothing.
     */
    private boolean endNoticePending;

    public SessionStateToaster(Context mContext, ChatViewModel callbacks) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.callbacks = callbacks;
        this.endNoticePending = true;
    }

    @Override
    public void onSessionEnded(ChatEndReason endReason) {
        Intrinsics.checkNotNullParameter(endReason, "endReason");
        if (this.endNoticePending) {
            if (endReason == ChatEndReason.LiveAgentTimeout) {
                Toast.makeText(this.context, "LiveAgentTimeout", Toast.LENGTH_SHORT).show();
            } else if (endReason == ChatEndReason.EndedByAgent || endReason == ChatEndReason.EndedByClient) {
                // no notice when either side ends the chat
            } else if (endReason == ChatEndReason.NetworkError) {
                Toast.makeText(this.context, "NetworkError", Toast.LENGTH_SHORT).show();
            } else if (endReason == ChatEndReason.NoAgentsAvailable) {
                Toast.makeText(this.context, "NoAgentsAvailable", Toast.LENGTH_SHORT).show();
            } else if (endReason == ChatEndReason.Unknown) {
                Toast.makeText(this.context, "Unknown", Toast.LENGTH_SHORT).show();
            } else if (endReason == ChatEndReason.VerificationError) {
                Toast.makeText(this.context, "VerificationError", Toast.LENGTH_SHORT).show();
            } else {
                // other reasons leave the notice pending
                return;
            }
            // Reached for every listed reason, including agent or client ends that showed no
            // toast. Only unlisted reasons leave a later end notice possible.
            this.endNoticePending = false;
        }
    }

    /**
     * Only Connected and Disconnected trigger any action; any other state passes silently.
     */
    @Override
    public void onSessionStateChange(ChatSessionState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (state == ChatSessionState.Connected) {
            Toast.makeText(this.context, "Connected", Toast.LENGTH_SHORT).show();
            ChatAnalytics.INSTANCE.trackChatConnected(this.context);
        } else if (state == ChatSessionState.Disconnected) {
            Toast.makeText(this.context, "Disconnected", Toast.LENGTH_SHORT).show();
            // Disconnecting also clears the loading indicator that a received message may have
            // shown. A null view model is skipped.
            if (callbacks != null) callbacks.hideLoading();
            ChatAnalytics.INSTANCE.trackChatDisconnected(this.context);
        }
    }
}
