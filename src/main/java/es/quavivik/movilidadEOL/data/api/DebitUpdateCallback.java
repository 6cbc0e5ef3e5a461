/*
 * Converts the reply of a Retrofit call that returns the debit-package DebitUpdateResponse into at
 * most one RemoteDataSource.Callback event. A failure with no HTTP reply, and a reply with no body
 * of either kind, become onErrorConnection. A 2xx body becomes onSuccess. For 401 and 400, Gson
 * decodes the error body into DebitUpdateResponse, which is reported as an authentication or
 * bad-request error, or as onError when nothing decodes. Other codes that have an error body
 * become onError. The type is written fully qualified because no import names it.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta de la modificación de domiciliación según el código HTTP.
 */
public final class DebitUpdateCallback implements Callback<es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse> {
    final RemoteDataSource.Callback $callback;

    DebitUpdateCallback(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse> call, Response<es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse> response) {
        es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse debitUpdateResponse;
        // ResponseBody.string() declara IOException
        try {
            // Retrofit fills body() only for 2xx codes, and any 2xx with a body reaches
            // onSuccess.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    // An error body of {} makes Gson build an instance with default fields, so
                    // onErrorAuthentication runs. An empty error body makes Gson return null, so
                    // onError runs.
                    debitUpdateResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse.class);
                    if (debitUpdateResponse == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(debitUpdateResponse);
                } else if (response.code() == 400) {
                    debitUpdateResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse.class);
                    if (debitUpdateResponse == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(debitUpdateResponse);
                } else {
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
