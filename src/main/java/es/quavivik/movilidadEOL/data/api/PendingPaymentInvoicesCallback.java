/*
 * Passes the result of a Retrofit call for NEOLPendingPaymentInvoicesResponse to a
 * MovilidadRepository.Callback. A 2xx body goes to onSuccess. A failure, or a reply lacking both
 * bodies, goes to onErrorWithType with ErrorType.NONE. For 401 and 400, the error body is parsed
 * as NEOLBaseResponse, not as the invoices type, and sent to onErrorAuthentication or
 * onErrorBadRequest, or to onError if parsing yields null. Any other code that has an error body
 * goes to onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesResponse;
import es.quavivik.movilidadEOL.MovilidadRepository;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta de facturas pendientes de pago según el código HTTP.
 */
public final class PendingPaymentInvoicesCallback implements Callback<NEOLPendingPaymentInvoicesResponse> {
    final MovilidadRepository.Callback $callback;

    PendingPaymentInvoicesCallback(MovilidadRepository.Callback callback) {
        super();
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLPendingPaymentInvoicesResponse> call, Throwable t) {
        // A failed call is reported with ErrorType.NONE.
        this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLPendingPaymentInvoicesResponse> call, Response<NEOLPendingPaymentInvoicesResponse> response) {
        // Declared as Object because it holds the Gson result until the cast to NEOLBaseResponse
        // in the 401 and 400 branches.
        Object fromJson;
        // ResponseBody.string() declara IOException
        try {
            // Any 2xx with a body is forwarded.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() == null) {
                this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
            } else if (response.code() == 401) {
                fromJson = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                if (fromJson == null) this.$callback.onError(); else this.$callback.onErrorAuthentication((NEOLBaseResponse) fromJson);
            } else if (response.code() == 400) {
                fromJson = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                if (fromJson == null) this.$callback.onError(); else this.$callback.onErrorBadRequest((NEOLBaseResponse) fromJson);
            } else {
                this.$callback.onError();
            }
        } catch (IOException e) {
            // A failure to read the error body is rethrown unchecked before any callback method
            // runs.
            throw new RuntimeException(e);
        }
    }
}
