/*
 * Declares the one chat operation, getChatParameters, which reports through ChatCallback, and
 * exposes a shared implementation built by a Kotlin lazy around ChatInstanceInitializer. The
 * instance field and getInstance both hand back that one object.
 */
package es.quavivik.movilidadEOL.domain.chat;

import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public interface ChatUseCase {
    public static final Companion UseCaseProvider = Companion.INSTANCE;

    /** The shared implementation, for the callers that read it as a field. */
    ChatUseCase instance = UseCaseProvider.getInstance();

    static ChatUseCase getInstance() {
        return UseCaseProvider.getInstance();
    }

    /**
     * Error variants split out connection, authentication and bad-request failures; the last two
     * carry a payload.
     */
    public interface ChatCallback {
        void onError();

        void onErrorAuthentication(Object obj);

        void onErrorBadRequest(Object obj);

        void onErrorConnection();

        void onSuccess(Object obj);
    }

    void getChatParameters(NEOLChatParametersRequest neolChatParametersRequest, ChatCallback chatCallback);

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/chat/ChatUseCase;"))};
        static final Companion INSTANCE = new Companion();
        private static final Lazy instance$delegate = LazyKt.lazy(ChatInstanceInitializer.INSTANCE);

        private Companion() {
        }

        public final ChatUseCase getInstance() {
            Lazy lazy = instance$delegate;
            KProperty property = $$delegatedProperties[0];
            return (ChatUseCase) lazy.getValue();
        }
    }
}
