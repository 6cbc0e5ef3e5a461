/*
 * Bridges a URL request to RemoteDataSource.Callback. Thrown Throwables, and replies without a
 * body or an error body, both end in onErrorConnection. When there is no body, the branches check
 * first for a missing error body, then for 401, then for any status other than 400, leaving 400
 * for the last branch.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLURLResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes URL responses to RemoteDataSource.Callback. 401 and 400 error bodies are parsed as
 * NEOLURLResponse.
 */
public final class UrlCallback implements Callback<NEOLURLResponse> {

    /**
     * The listener captured at construction; it is the only state kept.
     */
    final RemoteDataSource.Callback $callback;

    UrlCallback(RemoteDataSource.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLURLResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLURLResponse> call, Response<NEOLURLResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else {
            try {
                // A missing error body, for example on a 204 reply, is tested before the status
                // code. A 401 or 400 without an error body is therefore still a connection error.
                if (response.errorBody() == null) {
                    this.$callback.onErrorConnection();
                } else if (response.code() == 401) {
                    if (response.errorBody() != null) {
                        // string() reads the body once. A null parse result, for example from a
                        // JSON null body, sends the reply to onError.
                        NEOLURLResponse result = new Gson().fromJson(response.errorBody().string(), NEOLURLResponse.class);
                        if (result == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(result);
                    }
                } else if (response.code() != 400) {
                    // Every status other than 401 and 400, for example 500, lands here without its
                    // body being read.
                    this.$callback.onError();
                } else if (response.errorBody() != null) {
                    NEOLURLResponse result = new Gson().fromJson(response.errorBody().string(), NEOLURLResponse.class);
                    if (result == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(result);
                }
            } catch (IOException e) {
                // A read failure is thrown out of onResponse unchecked, so no listener method
                // runs.
                throw new RuntimeException(e);
            }
        }
    }
}
