/*
 * Delivers the outcome of a request that returns NEOLBaseResponse to a RemoteDataSource.Callback.
 * Success bodies go to onSuccess. The 401 and 400 error bodies are decoded with Gson into
 * NEOLBaseResponse for onErrorAuthentication or onErrorBadRequest, with onError when decoding
 * gives null. Remaining statuses give onError, and transport failures or responses lacking both
 * bodies give onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxiliar para respuestas básicas.
 */
public final class GenericBaseCallback implements Callback<NEOLBaseResponse> {

    final RemoteDataSource.Callback callback;

    GenericBaseCallback(RemoteDataSource.Callback callback_) {
        callback = callback_;
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // The Throwable is not examined; every transport failure is reported the same way.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        // Shared by the 401 and 400 branches; only one of them runs for each response.
        NEOLBaseResponse baseResponse;
        // Se recoge el objeto
        if (response.body() != null) {
            if (response.isSuccessful()) {
                // Any 2xx with a body is reported as success.
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                try {
                    // string() consumes the error body, so it is read only once. Gson returns null
                    // for an empty body, which is reported through onError.
                    baseResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                } catch (IOException e) {
                    // An IOException while reading escapes onResponse as an unchecked exception,
                    // so no callback method is called.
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
                // Any non-2xx status other than 401 or 400, for example 503, is reported without
                // reading its body.
                callback.onError();
            }
        } else {
            // Reached when both bodies are null, such as a 204 whose converted body is null.
            callback.onErrorConnection();
        }
    }
}
