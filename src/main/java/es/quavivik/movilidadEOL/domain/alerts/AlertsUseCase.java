/*
 * Declares the alert operations (fetch alerts, fetch alert messages, add and modify an alert),
 * each reporting back through AlertsCallback, and gives one shared implementation. Companion holds
 * a Kotlin lazy built from AlertsInstanceInitializer, so the repository is created on the first
 * getInstance call and then reused. The three static accessors all return that same object.
 */
package es.quavivik.movilidadEOL.domain.alerts;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyRequest;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesRequest;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public interface AlertsUseCase {
    public static final Companion UseCaseProvider = Companion.INSTANCE;

    static AlertsUseCase getInstance() {
        return UseCaseProvider.getInstance();
    }

    static AlertsUseCase create() {
        return UseCaseProvider.getInstance();
    }

    static AlertsUseCase instance() {
        return UseCaseProvider.getInstance();
    }

    /**
     * Outcomes of a call: success with a payload, a general error, a connection error, or
     * authentication and bad-request errors that carry a payload.
     */
    public interface AlertsCallback {
        void onError();

        void onErrorAuthentication(Object obj);

        void onErrorBadRequest(Object obj);

        void onErrorConnection();

        void onSuccess(Object obj);
    }

    void addAlert(NEOLAddOrModifyRequest neolAddOrModifyRequest, AlertsCallback alertsCallback);

    void getAlertMessages(NEOLAlertMessagesRequest neolAlertMessagesRequest, AlertsCallback alertsCallback);

    void getAlerts(NEOLAlertsRequest neolAlertsRequest, AlertsCallback alertsCallback);

    void modifyAlert(NEOLAddOrModifyRequest neolAddOrModifyRequest, AlertsCallback alertsCallback);

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/alerts/AlertsUseCase;"))};
        static final Companion INSTANCE = new Companion();
        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls
         * still create only one instance.
         */
        private static final Lazy instance$delegate = LazyKt.lazy(AlertsInstanceInitializer.INSTANCE);

        private Companion() {
        }

        public final AlertsUseCase getInstance() {
            Lazy lazy = instance$delegate;
            KProperty property = $$delegatedProperties[0];
            // The cast assumes the initializer's product implements this interface; a mismatch
            // would surface here as a ClassCastException.
            return (AlertsUseCase) lazy.getValue();
        }
    }
}
