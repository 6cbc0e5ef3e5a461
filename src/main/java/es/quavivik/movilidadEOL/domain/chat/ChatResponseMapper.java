/*
 * Singleton holding one identity mapper for chat parameter responses: it throws when the argument
 * is null and otherwise returns that same object, unchanged.
 */
package es.quavivik.movilidadEOL.domain.chat;

import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ChatResponseMapper {
    public static final ChatResponseMapper INSTANCE = new ChatResponseMapper();

    private ChatResponseMapper() {
    }

    public final NEOLChatParametersResponse mapChatParameters(NEOLChatParametersResponse neolChatParametersResponse) {
        Intrinsics.checkParameterIsNotNull(neolChatParametersResponse, "data");
        return neolChatParametersResponse;
    }
}
