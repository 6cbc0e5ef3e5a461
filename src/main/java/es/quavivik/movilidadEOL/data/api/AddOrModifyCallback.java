/*
 * Turns the outcome of a Retrofit call returning NEOLAddOrModifyResponse into a call on the
 * wrapped RemoteDataSource.Callback. Transport failures, and replies with neither body nor error
 * body, go to onErrorConnection. Error bodies with status 401 or 400 are parsed with Gson into the
 * same response type and passed on. Every other error status goes to onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas de alta o modificación de alertas.
 */
public final class AddOrModifyCallback implements Callback<NEOLAddOrModifyResponse> {
    /**
     * Receives every outcome of the call; it is set once by the constructor.
     */
    final RemoteDataSource.Callback callback;

    AddOrModifyCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLAddOrModifyResponse> call, Throwable t) {
        // Network failures, timeouts and converter exceptions all arrive here, and the Throwable
        // is dropped.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLAddOrModifyResponse> call, Response<NEOLAddOrModifyResponse> response) {
        // Any 2xx with a body counts as success.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // string() reads the whole error body. An IOException is rethrown unchecked, so no
            // callback method runs for that reply. Malformed JSON makes Gson throw, and that is
            // not caught here.
            try {
                if (response.code() == 401) {
                    NEOLAddOrModifyResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLAddOrModifyResponse.class);
                    // When Gson yields null, the reply is reported as a plain error and null is
                    // never passed on.
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLAddOrModifyResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLAddOrModifyResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // A 2xx with no body (for example 204) lands here, because Retrofit leaves errorBody
            // null on success.
            callback.onErrorConnection();
        }
    }
}
