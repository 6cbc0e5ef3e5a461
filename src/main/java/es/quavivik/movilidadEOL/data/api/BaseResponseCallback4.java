/*
 * Sends the reply of a Retrofit call typed to NEOLBaseResponse to a RemoteDataSource.Callback. A
 * network failure goes to onErrorConnection and a successful body goes to onSuccess. A 401 or 400
 * error body is decoded by Gson as NEOLBaseResponse and given to onErrorAuthentication or
 * onErrorBadRequest, with onError as the fallback when decoding yields null. Other status codes
 * that carry an error body, such as 500, end in onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback una respuesta base según el código HTTP.
 */
public final class BaseResponseCallback4 implements Callback<NEOLBaseResponse> {
    final RemoteDataSource.Callback $callback;

    BaseResponseCallback4(RemoteDataSource.Callback callback) {
        super();
        this.$callback = callback;
    }

    /**
     * Retrofit calls this when no HTTP reply arrived, for example on a timeout or an unreachable
     * host.
     */
    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        this.$callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        NEOLBaseResponse neolBaseResponse;
        // ResponseBody.string() declara IOException
        try {
            // Retrofit sets body() only for 2xx codes; any 2xx with a body is forwarded.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    neolBaseResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (neolBaseResponse == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(neolBaseResponse);
                } else if (response.code() == 400) {
                    neolBaseResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (neolBaseResponse == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(neolBaseResponse);
                } else {
                    this.$callback.onError();
                }
            } else {
                // Reached when Retrofit produced neither a body nor an error body, as with a 204
                // reply.
                this.$callback.onErrorConnection();
            }
        } catch (IOException e) {
            // An IOException while reading the error body is thrown on as an unchecked exception,
            // so $callback gets no call for that reply.
            throw new RuntimeException(e);
        }
    }
}
