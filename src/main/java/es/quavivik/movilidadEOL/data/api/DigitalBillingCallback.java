/*
 * Delivers the outcome of a Retrofit call for NEOLDigitalBillingResponse to a
 * RemoteDataSource.Callback. A 2xx body goes to onSuccess. Error bodies for 401 and 400 are parsed
 * with Gson into the same response type and reported as authentication or bad-request errors,
 * falling back to onError on a null parse. Other codes that have an error body go to onError. A
 * failed call, or a reply without any body, counts as a connection error.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta de facturación digital según el código HTTP.
 */
public final class DigitalBillingCallback implements Callback<NEOLDigitalBillingResponse> {
    final RemoteDataSource.Callback $callback;

    DigitalBillingCallback(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    /**
     * No HTTP reply came back, so this takes the same connection-error path as a reply that has no
     * body at all.
     */
    @Override
    public void onFailure(Call<NEOLDigitalBillingResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLDigitalBillingResponse> call, Response<NEOLDigitalBillingResponse> response) {
        NEOLDigitalBillingResponse neolDigitalBillingResponse;
        // ResponseBody.string() declara IOException
        try {
            // Retrofit sets body() only for 2xx codes, and any 2xx with a body reaches onSuccess.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    // Error bodies are parsed as NEOLDigitalBillingResponse, so
                    // onErrorAuthentication and onErrorBadRequest receive the same type as
                    // onSuccess.
                    neolDigitalBillingResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLDigitalBillingResponse.class);
                    if (neolDigitalBillingResponse == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(neolDigitalBillingResponse);
                } else if (response.code() == 400) {
                    neolDigitalBillingResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLDigitalBillingResponse.class);
                    if (neolDigitalBillingResponse == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(neolDigitalBillingResponse);
                } else {
                    // Status codes other than 401 and 400, such as 403 or 500, land here, and
                    // their error body is not read.
                    this.$callback.onError();
                }
            } else {
                this.$callback.onErrorConnection();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
