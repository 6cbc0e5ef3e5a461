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
    private ChatEventHandler preferences;
    private SessionStateToaster analytics;
    private ChatViewModel session;

    public final ChatEventHandler getPreferences() {
        return this.preferences;
    }

    public final ChatViewModel getSession() {
        return this.session;
    }

    public final SessionStateToaster getAnalytics() {
        return this.analytics;
    }

    /** The chat view model the login and registration screens share, the one held as session. */
    public final ChatViewModel getChatOnlineViewModel() {
        return this.session;
    }

    public final void setChatOnlineViewModel(ChatViewModel chatViewModel) {
        this.session = chatViewModel;
    }

    public final void setPreferences(ChatEventHandler chatEventHandler) {
        this.preferences = chatEventHandler;
    }

    public final void setSession(ChatViewModel chatViewModel) {
        this.session = chatViewModel;
    }

    public final void setAnalytics(SessionStateToaster sessionStateToaster) {
        this.analytics = sessionStateToaster;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MovilidadRepository.RepositoryHolder repositoryHolder = MovilidadRepository.instance;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        repositoryHolder.initialize(applicationContext);
        MobileCore.setApplication(this);
        MobileCore.setLogLevel(LoggingMode.ERROR);
        if (!new AppPreferences(this).isFirstInstall()) {
            MarketingCloudManager.instance.initialize(this, null);
        }
        StartupConfigLoader startupConfigLoader = StartupConfigLoader.INSTANCE;
        NEOLEmptyRequest instance = new NEOLEmptyRequest();
        Context applicationContext2 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
        startupConfigLoader.loadSettings(instance, applicationContext2);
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
