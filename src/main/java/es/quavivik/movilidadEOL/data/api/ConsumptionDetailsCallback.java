/*
 * Adapts a Retrofit callback for NEOLConsumptionDetailsResponse to the RemoteDataSource.Callback
 * given at construction. Successful bodies are forwarded. 401 and 400 error bodies are turned into
 * the response type by Gson and passed to the matching error method. Other error statuses map to
 * onError; transport failures and replies carrying no body at all map to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas con datos de consumo.
 */
public final class ConsumptionDetailsCallback implements Callback<NEOLConsumptionDetailsResponse> {
    /**
     * Set once; every branch below reports through it.
     */
    final RemoteDataSource.Callback callback;

    ConsumptionDetailsCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLConsumptionDetailsResponse> call, Throwable t) {
        // Retrofit calls this for I/O problems, timeouts and converter exceptions; all become
        // onErrorConnection.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLConsumptionDetailsResponse> call, Response<NEOLConsumptionDetailsResponse> response) {
        // Retrofit fills body() only for 2xx replies; any of them with a body goes to onSuccess.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // The error body is consumed by string(). An IOException escapes as a
            // RuntimeException, leaving the callback uncalled. Unparsable JSON also throws out of
            // this method.
            try {
                if (response.code() == 401) {
                    NEOLConsumptionDetailsResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLConsumptionDetailsResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLConsumptionDetailsResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLConsumptionDetailsResponse.class);
                    // For 400, a null result from Gson is downgraded to onError instead of
                    // onErrorBadRequest.
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // Covers replies with no body and no error body, such as a 204 success.
            callback.onErrorConnection();
        }
    }
}
