/*
 * Routes the result of a Retrofit request for NEOLContactDataResponse to a
 * RemoteDataSource.Callback. A 2xx body goes to onSuccess. For 401 and 400, the error body is held
 * in a local ResponseBody, read with string() and parsed by Gson into NEOLContactDataResponse,
 * which then goes to onErrorAuthentication or onErrorBadRequest. A null parse result, such as one
 * from an empty error body, goes to onError, as does any other status that has an error body.
 * Failed calls, and replies with no body of either kind, are reported through onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta de datos de contacto según el código HTTP.
 */
public final class ContactDataCallback implements Callback<NEOLContactDataResponse> {
    final RemoteDataSource.Callback $callback;

    ContactDataCallback(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLContactDataResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLContactDataResponse> call, Response<NEOLContactDataResponse> response) {
        // Holds the error body so that it is fetched once. string() reads the whole stream and
        // closes it, so the body cannot be read a second time.
        ResponseBody responseBody;
        // ResponseBody.string() declara IOException
        try {
            // Any 2xx with a body is forwarded as success; Retrofit leaves body() null for non-2xx
            // codes, which go to the error branches.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    responseBody = response.errorBody();
                    if (responseBody != null) {
                        NEOLContactDataResponse result = new Gson().fromJson(responseBody.string(), NEOLContactDataResponse.class);
                        if (result == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(result);
                    }
                } else if (response.code() == 400) {
                    responseBody = response.errorBody();
                    if (responseBody != null) {
                        NEOLContactDataResponse result = new Gson().fromJson(responseBody.string(), NEOLContactDataResponse.class);
                        if (result == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(result);
                    }
                } else {
                    // For example, a 403 or 500 that has an error body arrives here, and its
                    // content is not read.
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
