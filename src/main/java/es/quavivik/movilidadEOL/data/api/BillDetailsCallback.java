/*
 * Bridges a bill-details request to RemoteDataSource.Callback. Both a thrown Throwable and a reply
 * with no body and no error body end in onErrorConnection, so that listener sees one connection
 * error either way. Error bodies are parsed into the same NEOLBillDetailsResponse type that
 * successful replies use.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends 2xx bodies to onSuccess, parsed 401 and 400 error bodies to their handlers, and any other
 * outcome to onError or onErrorConnection.
 */
public final class BillDetailsCallback implements Callback<NEOLBillDetailsResponse> {
    final RemoteDataSource.Callback $callback;

    BillDetailsCallback(RemoteDataSource.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLBillDetailsResponse> call, Throwable t) {
        // The Throwable and its message are not inspected, so timeouts and conversion failures are
        // reported the same way.
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLBillDetailsResponse> call, Response<NEOLBillDetailsResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            try {
                if (response.code() == 401) {
                    // string() consumes the error body, so it can be read only once per response.
                    // If Gson returns null, for example for a JSON null body, the reply is sent to
                    // onError instead.
                    NEOLBillDetailsResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBillDetailsResponse.class);
                    if (result == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLBillDetailsResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBillDetailsResponse.class);
                    if (result == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(result);
                } else {
                    this.$callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // Reached when Retrofit gives neither body, for example on a 204 reply, which Retrofit
            // delivers as success with a null body.
            this.$callback.onErrorConnection();
        }
    }
}
