/*
 * Delivers the result of a Retrofit call for NEOLRemoveAccountInitResponse to a
 * RemoteDataSource.Callback. A 2xx body is reported through onSuccess. Error bodies for 401 and
 * 400 are parsed with Gson into NEOLRemoveAccountInitResponse and forwarded to
 * onErrorAuthentication or onErrorBadRequest, or to onError when parsing produces null. Any other
 * status that has an error body goes to onError. A failure, or a reply that has neither body, goes
 * to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountInitResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta del inicio de baja de cuenta según el código HTTP.
 */
public final class RemoveAccountInitCallback implements Callback<NEOLRemoveAccountInitResponse> {
    /**
     * Receiver of the outcome. It is final, so it stays as the constructor set it.
     */
    final RemoteDataSource.Callback $callback;

    RemoveAccountInitCallback(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLRemoveAccountInitResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLRemoveAccountInitResponse> call, Response<NEOLRemoveAccountInitResponse> response) {
        NEOLRemoveAccountInitResponse neolRemoveAccountInitResponse;
        // ResponseBody.string() declara IOException
        try {
            // body() is set only for 2xx codes, and any 2xx with a body is forwarded as success.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    // A 401 whose error body is empty makes Gson return null, so onError runs
                    // rather than onErrorAuthentication.
                    neolRemoveAccountInitResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLRemoveAccountInitResponse.class);
                    if (neolRemoveAccountInitResponse == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(neolRemoveAccountInitResponse);
                } else if (response.code() == 400) {
                    neolRemoveAccountInitResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLRemoveAccountInitResponse.class);
                    if (neolRemoveAccountInitResponse == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(neolRemoveAccountInitResponse);
                } else {
                    this.$callback.onError();
                }
            } else {
                // Reached when Retrofit produced neither a body nor an error body, as it does for
                // a 204 reply.
                this.$callback.onErrorConnection();
            }
        } catch (IOException e) {
            // The IOException from reading the error body is wrapped and thrown before any
            // callback method is called.
            throw new RuntimeException(e);
        }
    }
}
