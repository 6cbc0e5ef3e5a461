/*
 * Maps the reply of a Retrofit call for NEOLPSPDataResponse onto a RemoteDataSource.Callback. A
 * 2xx body goes to onSuccess. Error bodies for 401 and 400 are decoded with Gson into
 * NEOLPSPDataResponse and passed to onErrorAuthentication or onErrorBadRequest, with onError used
 * when decoding yields null. Other codes that have an error body go to onError. A failed call, or
 * a reply without either body, goes to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta de datos de la pasarela de pago según el código HTTP.
 */
public final class PspDataCallback implements Callback<NEOLPSPDataResponse> {
    final RemoteDataSource.Callback $callback;

    PspDataCallback(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    /**
     * Called by Retrofit when no HTTP reply was obtained, for example on a network error.
     */
    @Override
    public void onFailure(Call<NEOLPSPDataResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLPSPDataResponse> call, Response<NEOLPSPDataResponse> response) {
        NEOLPSPDataResponse neolPSPDataResponse;
        // ResponseBody.string() declara IOException
        try {
            // Any 2xx with a body is reported as success.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    // string() reads the error body once and closes it. An empty body makes Gson
                    // return null, which is routed to onError.
                    neolPSPDataResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLPSPDataResponse.class);
                    if (neolPSPDataResponse == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(neolPSPDataResponse);
                } else if (response.code() == 400) {
                    neolPSPDataResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLPSPDataResponse.class);
                    if (neolPSPDataResponse == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(neolPSPDataResponse);
                } else {
                    this.$callback.onError();
                }
            } else {
                // For example, a 204 reply lands here because Retrofit gives it neither a body nor
                // an error body.
                this.$callback.onErrorConnection();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
