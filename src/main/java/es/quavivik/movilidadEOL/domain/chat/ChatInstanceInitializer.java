/*
 * Function object with no arguments that returns a new ChatRepositoryImpl; ChatUseCase wraps it in
 * a Kotlin lazy, so it is invoked once.
 */
package es.quavivik.movilidadEOL.domain.chat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChatInstanceInitializer extends Lambda<ChatRepositoryImpl> implements Function0<ChatRepositoryImpl> {
    public static final ChatInstanceInitializer INSTANCE = new ChatInstanceInitializer();

    ChatInstanceInitializer() {
        super(0);
    }

    @Override
    public final ChatRepositoryImpl invoke() {
        return new ChatRepositoryImpl();
    }
}
