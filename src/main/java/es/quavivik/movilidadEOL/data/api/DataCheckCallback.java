/*
 * Maps the outcome of a request returning a plain NEOLBaseResponse onto a
 * RemoteDataSource.Callback. A success body is passed to onSuccess. A 401 or 400 error body is
 * captured in a local, decoded with Gson and passed to onErrorAuthentication or onErrorBadRequest,
 * or to onError if it decodes to null. Other statuses give onError, while transport failures or a
 * response without either body give onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxiliar para respuestas básicas.
 */
public final class DataCheckCallback implements Callback<NEOLBaseResponse> {

    final RemoteDataSource.Callback callback;

    DataCheckCallback(RemoteDataSource.Callback callback_) {
        callback = callback_;
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // Every Throwable, timeouts included, is reported as a connection error without being
        // inspected.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        if (response.body() != null) {
            // Any 2xx with a body is reported as success.
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                // errorBody() is captured once in eBody, so the same instance is null-checked and
                // then read.
                final ResponseBody eBody = response.errorBody();
                // The outer branch has already checked that errorBody() is non-null, so this check
                // passes.
                if (eBody != null) {
                    final NEOLBaseResponse errorData;
                    try {
                        // string() consumes and closes the body. An empty body makes Gson return
                        // null, which is reported through onError.
                        errorData = new Gson().fromJson(eBody.string(), NEOLBaseResponse.class);
                    } catch (IOException e) {
                        // A failed read is rethrown unchecked, and no callback method is called.
                        throw new RuntimeException(e);
                    }
                    if (errorData == null) callback.onError(); else callback.onErrorAuthentication(errorData);
                }
            } else if (response.code() == 400) {
                final ResponseBody eBody = response.errorBody();
                if (eBody != null) {
                    final NEOLBaseResponse errorData;
                    try {
                        errorData = new Gson().fromJson(eBody.string(), NEOLBaseResponse.class);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    if (errorData == null) callback.onError(); else callback.onErrorBadRequest(errorData);
                }
            } else {
                // Other statuses, such as 404, report onError without reading the body.
                callback.onError();
            }
        } else {
            // A response with neither body, for example a 204 whose converted body is null, is
            // treated as a connection failure.
            callback.onErrorConnection();
        }
    }
}
