/*
 * Dispatches the reply of a Retrofit call for NEOLClientAddressResponse to a
 * RemoteDataSource.Callback. Success delivers the body. Status 401 and 400 error bodies are parsed
 * into the same type and reported as authentication or bad-request errors. Any other status gives
 * onError, and failures or empty replies give onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas con la dirección del cliente.
 */
public final class ClientAddressCallback implements Callback<NEOLClientAddressResponse> {
    /**
     * Destination for all results; it is fixed at construction.
     */
    final RemoteDataSource.Callback callback;

    ClientAddressCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLClientAddressResponse> call, Throwable t) {
        // Connection, timeout and response-conversion failures all end here without inspecting the
        // Throwable.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLClientAddressResponse> call, Response<NEOLClientAddressResponse> response) {
        // Success requires a non-null body and any 2xx status.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // Reading the error body with string() consumes it. An IOException is wrapped and
            // thrown, so the caller's callback is not notified. Gson syntax errors are not caught
            // either.
            try {
                if (response.code() == 401) {
                    NEOLClientAddressResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLClientAddressResponse.class);
                    // For 401, a parsed body reaches onErrorAuthentication, while null from Gson
                    // gives onError.
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLClientAddressResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLClientAddressResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // A 2xx without a body, for example 204, ends up here, because its errorBody is null.
            callback.onErrorConnection();
        }
    }
}
