/*
 * Routes the result of a Retrofit call for NEOLAlertMessagesResponse to the shared
 * RemoteDataSource.Callback. A body goes to onSuccess. A 401 or 400 error body is decoded with
 * Gson and sent to onErrorAuthentication or onErrorBadRequest. Other statuses go to onError, and
 * transport failures go to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas con mensajes de alerta.
 */
public final class AlertMessagesCallback implements Callback<NEOLAlertMessagesResponse> {
    /**
     * Target for every outcome; it is assigned only in the constructor.
     */
    final RemoteDataSource.Callback callback;

    AlertMessagesCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLAlertMessagesResponse> call, Throwable t) {
        // Any Throwable from Retrofit, whether I/O, timeout or conversion, is reported the same
        // way and its detail is discarded.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLAlertMessagesResponse> call, Response<NEOLAlertMessagesResponse> response) {
        // Any 2xx with a body counts as success.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // The error body can be read once; a read failure becomes a RuntimeException thrown
            // from this method. A JSON syntax error from Gson also escapes, because only
            // IOException is caught.
            try {
                if (response.code() == 401) {
                    NEOLAlertMessagesResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLAlertMessagesResponse.class);
                    // A null parse result falls back to onError.
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLAlertMessagesResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLAlertMessagesResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // Also covers a successful status with an empty body, since Retrofit gives such
            // replies no errorBody.
            callback.onErrorConnection();
        }
    }
}
