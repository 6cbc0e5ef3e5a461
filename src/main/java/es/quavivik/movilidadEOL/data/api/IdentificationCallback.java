/*
 * Bridges an identification request to RemoteDataSource.Callback. Network-level failures and
 * replies with no body of either kind are reported through onErrorConnection. Statuses 401 and 400
 * have their error text parsed for their own handlers. Every other error status goes to onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes identification responses to RemoteDataSource.Callback. 401 and 400 error bodies are parsed
 * into NEOLGetIdentificationResponse.
 */
public final class IdentificationCallback implements Callback<NEOLGetIdentificationResponse> {
    /**
     * The listener captured at construction; it is the only state the object holds.
     */
    final RemoteDataSource.Callback $callback;

    IdentificationCallback(RemoteDataSource.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLGetIdentificationResponse> call, Throwable t) {
        // The Throwable is not examined, so any Retrofit failure, including a conversion failure,
        // is a connection error.
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLGetIdentificationResponse> call, Response<NEOLGetIdentificationResponse> response) {
        // Retrofit fills body() only for 2xx responses, and any 2xx with a body is success.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            try {
                if (response.code() == 401) {
                    // string() reads and consumes the error body once. If Gson yields null, for
                    // example for a body of JSON null, onError is called instead.
                    NEOLGetIdentificationResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLGetIdentificationResponse.class);
                    if (result == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLGetIdentificationResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLGetIdentificationResponse.class);
                    if (result == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(result);
                } else {
                    // Error statuses other than 401 and 400 skip parsing and go to onError.
                    this.$callback.onError();
                }
            } catch (IOException e) {
                // A read failure escapes onResponse as an unchecked exception, and no callback
                // runs.
                throw new RuntimeException(e);
            }
        } else {
            // No body and no error body, for example a 204 reply, is reported as a connection
            // error.
            this.$callback.onErrorConnection();
        }
    }
}
