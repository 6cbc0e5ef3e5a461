/*
 * Converts a Retrofit NEOLBaseResponse reply into at most one RemoteDataSource.Callback call. A
 * converted body goes to onSuccess. With an error body, 401 and 400 are parsed by Gson and handed
 * to the authentication or bad-request handler, and any other status gives onError. A reply with
 * neither body, or a failed call, gives onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import lombok.SneakyThrows;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same status mapping as the MovilidadRepository.Callback variants, but reports to RemoteDataSource.Callback.
 */
public final class ConfirmDataCallback implements Callback<NEOLBaseResponse> {

    /**
     * Listener for this reply's outcome; it is assigned once by the constructor.
     */
    final RemoteDataSource.Callback callback;

    ConfirmDataCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }


    /**
     * An IOException from string() escapes unchecked through SneakyThrows rather than being mapped
     * to a callback.
     */
    @SneakyThrows
    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful())
                callback.onSuccess(response.body());
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                // Empty 401 text parses to null, so such a reply is reported through onError
                // instead of onErrorAuthentication.
                NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
            } else if (response.code() == 400) {
                NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
            } else {
                // Error codes other than 401 and 400 carry no parsed payload to the listener.
                callback.onError();
            }
        } else {
            callback.onErrorConnection();
        }
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // Any Throwable, whatever its cause, is reported only as a connection error.
        callback.onErrorConnection();
    }
}
