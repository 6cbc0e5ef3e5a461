/*
 * Reports the outcome of a Retrofit call for NEOLResultPSPPaymentResponse to a
 * RemoteDataSource.Callback. Successful bodies go to onSuccess. Error bodies with status 401 or
 * 400 are parsed by Gson into the payment result type and passed to the matching error method. Any
 * other status goes to onError, and failures or empty replies go to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas con resultado de pago.
 */
public final class PspPaymentCallback implements Callback<NEOLResultPSPPaymentResponse> {
    /**
     * Destination of every result; it is assigned once.
     */
    final RemoteDataSource.Callback callback;

    PspPaymentCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLResultPSPPaymentResponse> call, Throwable t) {
        // Any Throwable, including a timeout or a body that fails to convert, is reported as a
        // connection error without its detail.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLResultPSPPaymentResponse> call, Response<NEOLResultPSPPaymentResponse> response) {
        // Retrofit fills body() only for 2xx replies; any of those with a body is passed to
        // onSuccess.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // The error body is consumed by string(). An IOException is rethrown unchecked, so the
            // callback gets nothing for that reply. A Gson syntax error also propagates out.
            try {
                if (response.code() == 401) {
                    // Gson returns null for a null string; that case is reported through onError.
                    NEOLResultPSPPaymentResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLResultPSPPaymentResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLResultPSPPaymentResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLResultPSPPaymentResponse.class);
                    // For 400, a parsed object goes to onErrorBadRequest; null goes to onError.
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // A 2xx reply without a body, for example 204, ends here because its errorBody is
            // null.
            callback.onErrorConnection();
        }
    }
}
