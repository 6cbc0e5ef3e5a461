/*
 * Declares one operation, sendContactForm, which takes only a callback and reports through
 * ContactUsCallback. The shared implementation is reached through UseCaseProvider.getInstance(),
 * which uses a Kotlin lazy around ContactUsInstanceInitializer to build it once. Unlike the other
 * use cases, this interface has no static accessor of its own.
 */
package es.quavivik.movilidadEOL.domain.contactus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public interface ContactUsUseCase {
    public static final Companion UseCaseProvider = Companion.INSTANCE;

    void sendContactForm(ContactUsCallback contactUsCallback);

    /**
     * Connection, authentication and bad-request failures have their own methods; the last two
     * carry a payload.
     */
    public interface ContactUsCallback {
        void onError();

        void onErrorAuthentication(Object obj);

        void onErrorBadRequest(Object obj);

        void onErrorConnection();

        void onSuccess(Object obj);
    }

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/contactUs/ContactUsUseCase;"))};
        static final Companion INSTANCE = new Companion();
        private static final Lazy instance$delegate = LazyKt.lazy(ContactUsInstanceInitializer.INSTANCE);

        private Companion() {
        }

        public final ContactUsUseCase getInstance() {
            Lazy lazy = instance$delegate;
            KProperty property = $$delegatedProperties[0];
            return (ContactUsUseCase) lazy.getValue();
        }
    }
}
