/*
 * Turns a Retrofit reply into a call on a RemoteDataSource.Callback. A converted body goes to
 * onSuccess. With an error body, a 401 or 400 is parsed by Gson into NEOLBaseResponse and passed
 * to the matching handler, and any other status becomes onError. A reply with neither kind of
 * body, or a failed call, becomes onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import lombok.SneakyThrows;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same mapping as BaseResponseErrorCallback2, for a RemoteDataSource.Callback listener.
 */
public final class BaseResponseBodyCallback implements Callback<NEOLBaseResponse> {

    /**
     * Receives the outcome of each reply handled by this instance; it is set once by the
     * constructor.
     */
    final RemoteDataSource.Callback callback;

    BaseResponseBodyCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }


    /**
     * Reading the error body with string() can throw IOException, and SneakyThrows lets it leave
     * onResponse unchecked instead of reaching any listener method.
     */
    @SneakyThrows
    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful())
                callback.onSuccess(response.body());
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                // Gson returns null for a null or empty string; that case is reported through
                // onError.
                NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
            } else if (response.code() == 400) {
                // Example: a 400 whose body is a JSON object parses to a non-null result and
                // reaches onErrorBadRequest; an empty 400 body parses to null and reaches onError.
                NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
            } else {
                callback.onError();
            }
        } else {
            // Neither a converted body nor an error body exists here, so the reply is reported the
            // same way as onFailure.
            callback.onErrorConnection();
        }
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        callback.onErrorConnection();
    }
}
