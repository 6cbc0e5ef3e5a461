/*
 * Hands the result of a Retrofit call for NEOLURLResponse to a RemoteDataSource.Callback. Bodies
 * go to onSuccess. Only when there is no body are the error body and status examined. 401 and 400
 * error bodies are parsed with Gson and sent to the authentication or bad-request handler. Other
 * statuses give onError, and a reply with neither body gives onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLURLResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas url.
 */
public final class UrlResponseCallback implements Callback<NEOLURLResponse> {
    /**
     * Set at construction; every outcome is reported through it.
     */
    final RemoteDataSource.Callback callback;

    UrlResponseCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLURLResponse> call, Throwable t) {
        // Timeouts, I/O errors and converter failures all map to a connection error here.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLURLResponse> call, Response<NEOLURLResponse> response) {
        // Success requires a body and any 2xx status.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else {
            // Only reached without a body; the branches below decide by status code.
            if (response.errorBody() != null) {
                try {
                    if (response.code() == 401) {
                        ResponseBody eBody = response.errorBody();
                        if (eBody != null) {
                            // string() drains the body. If Gson returns null, onError is used
                            // instead of onErrorAuthentication.
                            NEOLURLResponse result = new Gson().fromJson(eBody.string(), NEOLURLResponse.class);
                            if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                        }
                    } else if (response.code() == 400) {
                        ResponseBody eBody = response.errorBody();
                        if (eBody != null) {
                            NEOLURLResponse result = new Gson().fromJson(eBody.string(), NEOLURLResponse.class);
                            if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                        }
                    } else {
                        callback.onError();
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } else {
                // A successful reply with no body, for example 204, ends here because its
                // errorBody is null.
                callback.onErrorConnection();
            }
        }
    }
}
