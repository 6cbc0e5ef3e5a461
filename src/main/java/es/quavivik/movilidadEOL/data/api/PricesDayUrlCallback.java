/*
 * Reports the outcome of a request for NEOLURLResponse to a RemoteDataSource.Callback. A success
 * body reaches onSuccess unchanged. The 401 and 400 error bodies are decoded as NEOLBaseResponse,
 * not as NEOLURLResponse, for onErrorAuthentication or onErrorBadRequest, with onError when they
 * decode to null. Other statuses yield onError, while transport failures and responses without any
 * body yield onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.NEOLURLResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxiliar para recuperar URLs.
 */
public final class PricesDayUrlCallback implements Callback<NEOLURLResponse> {

    final RemoteDataSource.Callback callback;

    PricesDayUrlCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLURLResponse> call, Throwable t) {
        // The Throwable is ignored, so all failures map to onErrorConnection.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLURLResponse> call, Response<NEOLURLResponse> response) {
        // Typed as NEOLBaseResponse because only error bodies are decoded into it.
        NEOLBaseResponse baseResponse;
        // Se recoge el objeto
        if (response.body() != null) {
            // Any 2xx with a body is reported as success.
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                try {
                    // string() consumes the error body. Gson maps an empty body to null, which
                    // sends it to onError below.
                    baseResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                } catch (IOException e) {
                    // A read failure propagates unchecked, and no callback method runs.
                    throw new RuntimeException(e);
                }
                if (baseResponse == null) callback.onError(); else callback.onErrorAuthentication(baseResponse);
            } else if (response.code() == 400) {
                try {
                    baseResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (baseResponse == null) callback.onError(); else callback.onErrorBadRequest(baseResponse);
            } else {
                // Other error statuses go to onError without their body being read.
                callback.onError();
            }
        } else {
            // A response with neither body, for example a 204, is reported as a connection
            // problem.
            callback.onErrorConnection();
        }
    }
}
