/*
 * Bridges a chat-parameters request to RemoteDataSource.Callback. Successful bodies go to
 * onSuccess. Thrown Throwables, and replies with no body of either kind, go to onErrorConnection.
 * Only 401 and 400 error bodies are read and parsed. Every other error status ends in onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat-parameter handler for RemoteDataSource.Callback. 401 and 400 error bodies are parsed as
 * NEOLBaseResponse rather than as the chat response type.
 */
public final class ChatParametersCallback implements Callback<NEOLChatParametersResponse> {
    /**
     * The listener supplied by the creator; it receives every outcome and is never replaced.
     */
    final RemoteDataSource.Callback $callback;

    ChatParametersCallback(RemoteDataSource.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLChatParametersResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLChatParametersResponse> call, Response<NEOLChatParametersResponse> response) {
        // Success needs a body, which Retrofit gives only for 2xx responses, and any 2xx status.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            try {
                // Only 401 and 400 get their body parsed. For example, a 500 with a JSON body
                // still goes straight to onError unread.
                if (response.code() == 401) {
                    // A null parse result, such as from a JSON null body, sends the reply to
                    // onError.
                    NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (result == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (result == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(result);
                } else {
                    this.$callback.onError();
                }
            } catch (IOException e) {
                // The IOException is wrapped and thrown out of onResponse, so no listener method
                // runs for that reply.
                throw new RuntimeException(e);
            }
        } else {
            // No body and no error body, for example a 204 reply, is treated as a connection
            // problem.
            this.$callback.onErrorConnection();
        }
    }
}
