/*
 * Routes the reply of a Retrofit call for NEOLPaymentDataResponse to a RemoteDataSource.Callback.
 * A 2xx body is reported through onSuccess. For 401 and 400, Gson decodes the error body into
 * NEOLPaymentDataResponse and passes it to onErrorAuthentication or onErrorBadRequest, or to
 * onError when decoding returns null. Other codes that have an error body go to onError. Failures,
 * and replies without any body, go to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta de datos de pago según el código HTTP.
 */
public final class PaymentDataCallback implements Callback<NEOLPaymentDataResponse> {
    /**
     * Receiver of the outcome. Each path through this class calls at most one of its methods.
     */
    final RemoteDataSource.Callback $callback;

    PaymentDataCallback(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLPaymentDataResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLPaymentDataResponse> call, Response<NEOLPaymentDataResponse> response) {
        NEOLPaymentDataResponse neolPaymentDataResponse;
        // ResponseBody.string() declara IOException
        try {
            // body() is non-null only for 2xx; any 2xx with a body is reported as success.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    neolPaymentDataResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLPaymentDataResponse.class);
                    if (neolPaymentDataResponse == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(neolPaymentDataResponse);
                } else if (response.code() == 400) {
                    // Example: a 400 with an empty error body makes Gson return null, so onError
                    // runs instead of onErrorBadRequest. string() drains and closes the body.
                    neolPaymentDataResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLPaymentDataResponse.class);
                    if (neolPaymentDataResponse == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(neolPaymentDataResponse);
                } else {
                    this.$callback.onError();
                }
            } else {
                // For example, a 204 reply carries neither a body nor an error body, so it is
                // reported as a connection error.
                this.$callback.onErrorConnection();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
