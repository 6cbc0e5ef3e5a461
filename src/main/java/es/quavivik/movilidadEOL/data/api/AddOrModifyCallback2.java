/*
 * Turns the outcome of a Retrofit call that returns NEOLAddOrModifyResponse into at most one
 * method call on a RemoteDataSource.Callback. A 2xx body goes to onSuccess. Error bodies for 401
 * and 400 are decoded with Gson into NEOLAddOrModifyResponse and passed to onErrorAuthentication
 * or onErrorBadRequest, or to onError when decoding yields null. Any other status code that has an
 * error body goes to onError. A failed call, or a reply with neither kind of body, goes to
 * onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta de alta o modificación de alertas según el código HTTP.
 */
public final class AddOrModifyCallback2 implements Callback<NEOLAddOrModifyResponse> {
    /**
     * Receives the outcome. It is final, so it is fixed for the life of this instance once the
     * constructor sets it.
     */
    final RemoteDataSource.Callback $callback;

    AddOrModifyCallback2(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLAddOrModifyResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLAddOrModifyResponse> call, Response<NEOLAddOrModifyResponse> response) {
        NEOLAddOrModifyResponse neolAddOrModifyResponse;
        // ResponseBody.string() declara IOException
        try {
            // Any 2xx with a body is forwarded; Retrofit leaves body() null for non-2xx codes.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    // Gson returns null for an empty string, so a 401 with an empty error body
                    // goes to onError. string() reads and closes the body, so it is read once
                    // here.
                    neolAddOrModifyResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLAddOrModifyResponse.class);
                    if (neolAddOrModifyResponse == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(neolAddOrModifyResponse);
                } else if (response.code() == 400) {
                    neolAddOrModifyResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLAddOrModifyResponse.class);
                    if (neolAddOrModifyResponse == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(neolAddOrModifyResponse);
                } else {
                    this.$callback.onError();
                }
            } else {
                // For example, Retrofit gives a 204 reply neither a body nor an error body, so
                // that reply ends here as a connection error.
                this.$callback.onErrorConnection();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
