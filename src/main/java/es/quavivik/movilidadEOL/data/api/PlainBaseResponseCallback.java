/*
 * Forwards a Retrofit reply typed NEOLBaseResponse to a RemoteDataSource.Callback. A body means
 * onSuccess. 401 and 400 error bodies become NEOLBaseResponse objects through Gson and go to
 * onErrorAuthentication or onErrorBadRequest. Any other status is onError. Transport failures, and
 * replies lacking both bodies, are onErrorConnection.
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
public final class PlainBaseResponseCallback implements Callback<NEOLBaseResponse> {
    /**
     * Set by the constructor and used by every branch.
     */
    final RemoteDataSource.Callback callback;

    PlainBaseResponseCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // Timeouts, I/O errors and converter exceptions are all treated alike here.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        // Any 2xx reply with a body goes to onSuccess.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // string() consumes the error body. An IOException becomes an unchecked exception and
            // the callback is never told. A Gson syntax error is likewise not caught.
            try {
                if (response.code() == 401) {
                    NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    // For 400, null from Gson yields onError rather than onErrorBadRequest.
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // Includes a successful status with no body, for example 204, since Retrofit gives
            // success replies no errorBody.
            callback.onErrorConnection();
        }
    }
}
