/*
 * Converts a Retrofit reply typed NEOLBaseResponse into a call on a RemoteDataSource.Callback, and
 * treats unparsable error bodies as errors. Bodies go to onSuccess. For 401 and 400, the error
 * body is decoded with Gson. A decoded object goes to the authentication or bad-request handler;
 * null or invalid JSON goes to onError. Other statuses give onError, and failures or bodiless
 * replies give onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas base.
 */
public final class StrictBaseResponseCallback implements Callback<NEOLBaseResponse> {
    /**
     * Receiver for all outcomes, set only in the constructor.
     */
    final RemoteDataSource.Callback callback;

    StrictBaseResponseCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // Network, timeout and conversion failures all map to onErrorConnection; the Throwable is
        // ignored.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        // Any 2xx reply with a body is success.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            try {
                if (response.code() == 401) {
                    // errorBody() is read again into a local variable, so the null check and the
                    // string() call use the same instance.
                    ResponseBody eBody = response.errorBody();
                    if (eBody != null) {
                        // string() consumes the body, so it is read only once per reply.
                        NEOLBaseResponse result = new Gson().fromJson(eBody.string(), NEOLBaseResponse.class);
                        if (result == null) {
                            callback.onError();
                        } else {
                            callback.onErrorAuthentication(result);
                        }
                    }
                } else if (response.code() == 400) {
                    ResponseBody eBody = response.errorBody();
                    if (eBody != null) {
                        NEOLBaseResponse result = new Gson().fromJson(eBody.string(), NEOLBaseResponse.class);
                        if (result == null) {
                            callback.onError();
                        } else {
                            callback.onErrorBadRequest(result);
                        }
                    }
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            } catch (JsonParseException e) {
                callback.onError();
            }
        } else {
            // A 2xx with no body, for example 204, arrives here because Retrofit leaves errorBody
            // null for successful replies.
            callback.onErrorConnection();
        }
    }
}
