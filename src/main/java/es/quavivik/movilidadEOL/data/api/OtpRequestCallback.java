/*
 * Sends the outcome of a Retrofit call returning NEOLBaseResponse to a RemoteDataSource.Callback.
 * A body goes to onSuccess. 401 and 400 error bodies are decoded by Gson and passed to the
 * authentication and bad-request handlers. Other statuses go to onError, and failures or bodiless
 * replies go to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas base.
 */
public final class OtpRequestCallback implements Callback<NEOLBaseResponse> {
    /**
     * Fixed at construction; every result is reported through it.
     */
    final RemoteDataSource.Callback callback;

    OtpRequestCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // All transport and conversion failures are collapsed into a connection error, and the
        // cause is lost.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        // Success needs a body and any 2xx status.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // The error body is read once with string(). An IOException is thrown on as a
            // RuntimeException with no callback call, and malformed JSON makes Gson throw out of
            // this method.
            try {
                if (response.code() == 401) {
                    NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    // A null parse result is reported as onError.
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // A 2xx with an empty body, for example 204, arrives here because its errorBody is
            // null.
            callback.onErrorConnection();
        }
    }
}
