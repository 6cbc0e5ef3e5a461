/*
 * Sets up app-wide services when the process starts and holds the chat objects that screens share
 * through the Application instance. onCreate first creates the repository, then configures
 * MobileCore, conditionally initialises MarketingCloudManager, loads startup settings, and finally
 * registers the MobileCore extensions and starts it. The chat handler, listener and view model are
 * plain unsynchronised fields that stay null until a caller sets them.
 */
package es.quavivik.movilidadEOL;

import android.app.Application;
import android.content.Context;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;

import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest;
import es.quavivik.movilidadEOL.services.push.MarketingCloudManager;
import es.quavivik.movilidadEOL.startup.StartupConfigLoader;
import es.quavivik.movilidadEOL.preferences.AppPreferences;
import es.quavivik.movilidadEOL.utils.chat.ChatEventHandler;
import es.quavivik.movilidadEOL.utils.chat.ChatViewModel;
import es.quavivik.movilidadEOL.utils.chat.SessionStateToaster;

import kotlin.jvm.internal.Intrinsics;

public final class ECApplication extends Application {
    private ChatEventHandler chatEventHandler;
    private SessionStateToaster sessionStateListener;
    private ChatViewModel chatViewModel;

    public final ChatEventHandler getChatEventHandler() {
        return this.chatEventHandler;
    }

    public final ChatViewModel getChatViewModel() {
        return this.chatViewModel;
    }

    public final SessionStateToaster getSessionStateListener() {
        return this.sessionStateListener;
    }

    /** The chat view model the login and registration screens share, the one held as chatViewModel. */
    public final ChatViewModel getChatOnlineViewModel() {
        return this.chatViewModel;
    }

    /**
     * Writes the same field as setChatViewModel, so whichever of the two setters ran last decides
     * what both getChatViewModel and getChatOnlineViewModel return.
     */
    public final void setChatOnlineViewModel(ChatViewModel chatViewModel) {
        this.chatViewModel = chatViewModel;
    }

    public final void setChatEventHandler(ChatEventHandler chatEventHandler) {
        this.chatEventHandler = chatEventHandler;
    }

    public final void setChatViewModel(ChatViewModel chatViewModel) {
        this.chatViewModel = chatViewModel;
    }

    public final void setSessionStateListener(SessionStateToaster sessionStateToaster) {
        this.sessionStateListener = sessionStateToaster;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Runs first so that MovilidadRepository.getInstance() returns a repository, not null, for
        // the rest of startup and for every screen afterwards.
        MovilidadRepository.instance.initialize(applicationContext);
        // MobileCore receives the Application here, ahead of the extension registrations and the
        // start call at the end of onCreate.
        MobileCore.setApplication(this);
        MobileCore.setLogLevel(LoggingMode.ERROR);
        // On a first install, as reported by AppPreferences, onCreate skips the
        // MarketingCloudManager initialisation entirely.
        if (!new AppPreferences(this).isFirstInstall()) {
            MarketingCloudManager.instance.initialize(this, null);
        }
        Context applicationContext2 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
        StartupConfigLoader.INSTANCE.loadSettings(new NEOLEmptyRequest(), applicationContext2);
        // The five extensions are registered before MobileCore.start so that start sees them; if
        // any registration throws InvalidInitException, the later registrations and start are
        // skipped and onCreate returns normally.
        try {
            Analytics.registerExtension();
            UserProfile.registerExtension();
            Identity.registerExtension();
            Lifecycle.registerExtension();
            Signal.registerExtension();
            MobileCore.start(MobileCoreStartCallback.INSTANCE);
        } catch (InvalidInitException ignored) {
        }
    }
}
