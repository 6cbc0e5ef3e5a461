package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLURLResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes URL responses to ApiService2.Callback. 401 and 400 error bodies are parsed as
 * NEOLURLResponse.
 */
public final class UrlCallback implements Callback<NEOLURLResponse> {

    final ApiService2.Callback $callback;

    UrlCallback(ApiService2.Callback $receiver) {
        this.$callback = $receiver;
    }

    @Override
    public void onFailure(Call<NEOLURLResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLURLResponse> call, Response<NEOLURLResponse> response) {
        if (response.body() != null) {
            if (response.code() == 200) {
                this.$callback.onSuccess(response.body());
            }
        } else {
            try {
                // This is tested before the codes, so a missing error body goes to
                // onErrorConnection whatever the code.
                if (response.errorBody() == null) {
                    this.$callback.onErrorConnection();
                } else if (response.code() == 401) {
                    if (response.errorBody() != null) {
                        // string() drains the one-shot error body.
                        this.$callback.onErrorAuthentication((NEOLURLResponse) new Gson().fromJson(response.errorBody().string(), NEOLURLResponse.class));
                    }
                } else if (response.code() != 400) {
                    this.$callback.onError();
                } else if (response.errorBody() != null) {
                    this.$callback.onErrorBadRequest((NEOLURLResponse) new Gson().fromJson(response.errorBody().string(), NEOLURLResponse.class));
                }
            } catch (IOException e) {
                // The rethrow leaves the method, so an IOException skips the onError call below.
                throw new RuntimeException(e);
            }
            // Reported after every response without a body
            this.$callback.onError();
        }
    }
}
