/*
 * Maps the result of a Retrofit call for NEOLConsumptionHappyDetailsResponse onto the methods of a
 * RemoteDataSource.Callback. A body goes to onSuccess. An error body with status 401 or 400 is
 * parsed by Gson into the same class and sent to onErrorAuthentication or onErrorBadRequest. Any
 * other status goes to onError. Failures, and replies without any body, go to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas con datos de happy detail de consumo.
 */
public final class ConsumptionHappyDetailsCallback implements Callback<NEOLConsumptionHappyDetailsResponse> {
    /**
     * Receiver for all outcomes; assigned only in the constructor.
     */
    final RemoteDataSource.Callback callback;

    ConsumptionHappyDetailsCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLConsumptionHappyDetailsResponse> call, Throwable t) {
        // The Throwable is not examined, so timeouts, I/O errors and conversion errors look the
        // same to the caller.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLConsumptionHappyDetailsResponse> call, Response<NEOLConsumptionHappyDetailsResponse> response) {
        // Retrofit fills body() only for 2xx replies; any of them with a body goes to onSuccess.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // string() drains the error body in one read. Its IOException is rethrown unchecked
            // and no callback fires. A Gson syntax exception is not caught and also leaves the
            // method.
            try {
                if (response.code() == 401) {
                    NEOLConsumptionHappyDetailsResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLConsumptionHappyDetailsResponse.class);
                    // If Gson returns null, the reply is reported as onError and null is never
                    // forwarded.
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLConsumptionHappyDetailsResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLConsumptionHappyDetailsResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // Reached by a successful reply with no body, for example 204, because Retrofit sets
            // errorBody only for error statuses.
            callback.onErrorConnection();
        }
    }
}
