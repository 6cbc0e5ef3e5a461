/*
 * Sends the outcome of a Retrofit call for NEOLRemoveAccountChangeAccountResponse to a
 * RemoteDataSource.Callback as at most one method call. A 2xx body goes to onSuccess. For a 401 or
 * 400 reply, the error body is read once and decoded by Gson into the same response type, then
 * passed to onErrorAuthentication or onErrorBadRequest. If decoding returns null, as it does for
 * an empty body, the reply goes to onError instead. Other codes that have an error body go to
 * onError, while failures and body-less replies go to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountChangeAccountResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta del cambio de cuenta en la baja según el código HTTP.
 */
public final class RemoveAccountChangeAccountCallback implements Callback<NEOLRemoveAccountChangeAccountResponse> {
    final RemoteDataSource.Callback $callback;

    RemoveAccountChangeAccountCallback(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    /**
     * Transport-level failure with no HTTP reply, reported the same way as a reply that has no
     * body of either kind.
     */
    @Override
    public void onFailure(Call<NEOLRemoveAccountChangeAccountResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLRemoveAccountChangeAccountResponse> call, Response<NEOLRemoveAccountChangeAccountResponse> response) {
        NEOLRemoveAccountChangeAccountResponse neolRemoveAccountChangeAccountResponse;
        // ResponseBody.string() declara IOException
        try {
            // Retrofit fills body() only for 2xx codes; any 2xx with a body is reported as success.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    // An error body of {} yields an instance with default fields and reaches
                    // onErrorAuthentication, while an empty body yields null and reaches onError.
                    neolRemoveAccountChangeAccountResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLRemoveAccountChangeAccountResponse.class);
                    if (neolRemoveAccountChangeAccountResponse == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(neolRemoveAccountChangeAccountResponse);
                } else if (response.code() == 400) {
                    neolRemoveAccountChangeAccountResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLRemoveAccountChangeAccountResponse.class);
                    if (neolRemoveAccountChangeAccountResponse == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(neolRemoveAccountChangeAccountResponse);
                } else {
                    // For example, a 403 or 500 that has an error body comes here, and the body is
                    // not read.
                    this.$callback.onError();
                }
            } else {
                this.$callback.onErrorConnection();
            }
        } catch (IOException e) {
            // An IOException from string() is thrown on unchecked, so $callback receives nothing
            // for that reply.
            throw new RuntimeException(e);
        }
    }
}
