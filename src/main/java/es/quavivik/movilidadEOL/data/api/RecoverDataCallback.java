/*
 * Forwards the result of a request whose success body is NEOLgetRecoverResponse to a
 * RemoteDataSource.Callback. Here the 401 and 400 error bodies are decoded into
 * NEOLgetRecoverResponse, the same type as the success body, before reaching onErrorAuthentication
 * or onErrorBadRequest. A null decode, as from an empty body, and all other statuses give onError.
 * Transport failures and bodiless responses give onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLgetRecoverResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxiliar para recuperar datos.
 */
public final class RecoverDataCallback implements Callback<NEOLgetRecoverResponse> {

    final RemoteDataSource.Callback callback;

    RecoverDataCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLgetRecoverResponse> call, Throwable t) {
        // Every failure is reported the same way, without inspecting the Throwable.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLgetRecoverResponse> call, Response<NEOLgetRecoverResponse> response) {
        NEOLgetRecoverResponse baseResponse;
        // Se recoge el objeto
        if (response.body() != null) {
            if (response.isSuccessful()) {
                // Any 2xx with a body is reported as success.
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                try {
                    // string() reads and closes the error body, so it is consumed once per
                    // response.
                    baseResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLgetRecoverResponse.class);
                } catch (IOException e) {
                    // An IOException escapes unchecked, and the callback then receives nothing.
                    throw new RuntimeException(e);
                }
                if (baseResponse == null) callback.onError(); else callback.onErrorAuthentication(baseResponse);
            } else if (response.code() == 400) {
                try {
                    baseResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLgetRecoverResponse.class);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (baseResponse == null) callback.onError(); else callback.onErrorBadRequest(baseResponse);
            } else {
                // Statuses other than 401 and 400 report onError without reading the body.
                callback.onError();
            }
        } else {
            // Reached when both body() and errorBody() are null, for example a 204 whose body
            // converted to null.
            callback.onErrorConnection();
        }
    }
}
