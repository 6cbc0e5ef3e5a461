/*
 * Hands the reply of a Retrofit call for NEOLOfficesResponse to a RemoteDataSource.Callback. A 2xx
 * body goes to onSuccess outside the try block, because that path reads nothing that can throw
 * IOException. Error bodies for 401 and 400 are parsed as NEOLBaseResponse rather than as
 * NEOLOfficesResponse. Whatever Gson returns is passed as is to onErrorAuthentication or
 * onErrorBadRequest, including null for an empty error body. Other codes that have an error body
 * go to onError, and failures or replies with no body at all go to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.offices.NEOLOfficesResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta de oficinas según el código HTTP.
 */
public final class OfficesCallback implements Callback<NEOLOfficesResponse> {
    final RemoteDataSource.Callback $callback;

    OfficesCallback(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLOfficesResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLOfficesResponse> call, Response<NEOLOfficesResponse> response) {
        ResponseBody responseBody;
        // Retrofit sets body() only for 2xx codes; any 2xx with a body is forwarded.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else {
            // ResponseBody.string() declara IOException
            try {
                // Reached when body() is null, which covers non-2xx replies and 2xx replies with
                // no content, such as 204.
                if (response.errorBody() != null) {
                    if (response.code() == 401) {
                        responseBody = response.errorBody();
                        if (responseBody != null) {
                            this.$callback.onErrorAuthentication(new Gson().fromJson(responseBody.string(), NEOLBaseResponse.class));
                        }
                    } else if (response.code() == 400) {
                        responseBody = response.errorBody();
                        if (responseBody != null) {
                            this.$callback.onErrorBadRequest(new Gson().fromJson(responseBody.string(), NEOLBaseResponse.class));
                        }
                    } else {
                        this.$callback.onError();
                    }
                } else {
                    this.$callback.onErrorConnection();
                }
            } catch (IOException e) {
                // An IOException from string() is thrown on unchecked, so the callback receives
                // nothing for that reply.
                throw new RuntimeException(e);
            }
        }
    }
}
