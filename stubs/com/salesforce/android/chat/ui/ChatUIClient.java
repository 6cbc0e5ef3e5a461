// Stand-in for the Salesforce chat SDK's ChatUIClient (the SDK is not served): a session with no agent service
// behind it logs its pre-chat data, connects, finds no agent and ends, reporting each state to the listeners on
// the main thread.
package com.salesforce.android.chat.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatUIClient {
    private final Context context;
    private final ChatUIConfiguration configuration;
    private final List<SessionStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ChatSessionState state;

    ChatUIClient(Context context, ChatUIConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public ChatUIClient addSessionStateListener(SessionStateListener listener) {
        listeners.add(listener);
        return this;
    }

    /** The states are posted, so listeners added right after this call hear them too. */
    public void startChatSession(FragmentActivity activity) {
        Log.d("ChatUI", "startChatSession " + configuration);
        main.post(() -> report(ChatSessionState.Connected));
        main.post(() -> {
            report(ChatSessionState.Disconnected);
            for (SessionStateListener listener : listeners) {
                listener.onSessionEnded(ChatEndReason.NoAgentsAvailable);
            }
        });
    }

    private void report(ChatSessionState newState) {
        state = newState;
        for (SessionStateListener listener : listeners) {
            listener.onSessionStateChange(newState);
        }
    }
}
