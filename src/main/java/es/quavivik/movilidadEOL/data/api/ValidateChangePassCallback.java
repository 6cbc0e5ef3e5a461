/*
 * Relays the outcome of the password-change validation call, typed NEOLValidateChangePassResponse,
 * to a RemoteDataSource.Callback. Bodies go to onSuccess. Error bodies with status 401 or 400 are
 * parsed by Gson and sent to onErrorAuthentication or onErrorBadRequest. Other statuses give
 * onError, and failures or replies without any body give onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.login.NEOLValidateChangePassResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas de validación de cambio de contraseña.
 */
public final class ValidateChangePassCallback implements Callback<NEOLValidateChangePassResponse> {
    /**
     * Assigned once and used by every branch to report the result.
     */
    final RemoteDataSource.Callback callback;

    ValidateChangePassCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLValidateChangePassResponse> call, Throwable t) {
        // Timeouts, I/O errors and conversion failures are not told apart; all become
        // onErrorConnection.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLValidateChangePassResponse> call, Response<NEOLValidateChangePassResponse> response) {
        // Retrofit sets body() only for 2xx replies, so a non-null body means success.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // string() consumes the error body. An IOException is thrown on as a RuntimeException
            // without notifying the callback, and malformed JSON makes Gson throw out of the
            // method.
            try {
                if (response.code() == 401) {
                    NEOLValidateChangePassResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLValidateChangePassResponse.class);
                    // A null result from Gson becomes onError.
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLValidateChangePassResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLValidateChangePassResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // Also reached by a successful reply with no body, for example 204, because its
            // errorBody is null.
            callback.onErrorConnection();
        }
    }
}
