/*
 * Routes a Retrofit NEOLBaseResponse reply to one RemoteDataSource.Callback method. The converted
 * body is checked first, then the error body by status code. Only 401 and 400 error bodies are
 * parsed with Gson. A reply carrying neither body, or a failed call, is reported as a connection
 * error rather than through onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import lombok.SneakyThrows;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports to RemoteDataSource.Callback: 2xx success, 401 authentication, 400 bad request, and onError
 * for other error codes.
 */
public final class BaseResponseErrorCallback2 implements Callback<NEOLBaseResponse> {

    /**
     * Listener for every reply this instance handles; it is assigned once in the constructor.
     */
    final RemoteDataSource.Callback callback;

    BaseResponseErrorCallback2(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }


    @SneakyThrows
    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        if (response.body() != null) {
            // Any 2xx with a body is reported as success.
            if (response.isSuccessful())
                callback.onSuccess(response.body());
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                // string() reads the whole body and closes it, so the error body can be read only
                // once per reply.
                ResponseBody eBody = response.errorBody();
                if (eBody != null) {
                    NEOLBaseResponse result = new Gson().fromJson(eBody.string(), NEOLBaseResponse.class);
                    // Gson gives null for zero-length text, so an empty 401 body is reported
                    // through onError and not onErrorAuthentication.
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                }
            } else if (response.code() == 400) {
                ResponseBody eBody = response.errorBody();
                if (eBody != null) {
                    NEOLBaseResponse result = new Gson().fromJson(eBody.string(), NEOLBaseResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                }
            } else {
                // Any other status with an error body, such as 403 or 503, is reported here with
                // no parsed payload.
                callback.onError();
            }
        } else {
            // No converted body and no error body: handled like a failed call.
            callback.onErrorConnection();
        }
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // The Throwable is dropped; network and conversion failures both reach the listener only
        // as onErrorConnection.
        callback.onErrorConnection();
    }
}
