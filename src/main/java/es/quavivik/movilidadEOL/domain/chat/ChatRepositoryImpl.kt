/*
 * Fetches chat parameters through the shared RemoteDataSource and reports them to a ChatUseCase
 * listener. The private callback stores a successful NEOLChatParametersResponse through
 * ResponseCache and then forwards it. Each error outcome is forwarded without caching.
 */
package es.quavivik.movilidadEOL.domain.chat

import cache.ResponseCache
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersRequest
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersResponse

class ChatRepositoryImpl : ChatUseCase {
    private val api = RemoteDataSource.getInstance()

    override fun getChatParameters(chatParametersRequest: NEOLChatParametersRequest, callback: ChatUseCase.ChatCallback) {
        // A new ChatParametersCallback wraps each request's listener, so concurrent requests
        // report to their own callers.
        api.chatparameters(chatParametersRequest, ChatParametersCallback(callback))
    }

    companion object {
        private class ChatParametersCallback(private val callbacks: ChatUseCase.ChatCallback): RemoteDataSource.Callback {
            override fun onSuccess(`object`: Any?) {
                // If the result is null or of another type, this cast throws, and neither the
                // cache nor the listener is reached.
                val response = `object` as NEOLChatParametersResponse
                ResponseCache.saveChatParameters(response)
                callbacks.onSuccess(response)
            }

            override fun onError() {
                callbacks.onError()
            }

            override fun onErrorConnection() {
                callbacks.onErrorConnection()
            }

            override fun onErrorAuthentication(`object`: Any?) {
                // Error bodies are cast only to NEOLBaseResponse, not to the parameters type. The
                // listener therefore gets just what that base type offers.
                val response = `object` as NEOLBaseResponse
                callbacks.onErrorAuthentication(response)
            }

            override fun onErrorBadRequest(`object`: Any?) {
                val response = `object` as NEOLBaseResponse
                callbacks.onErrorBadRequest(response)
            }
        }

    }
}
