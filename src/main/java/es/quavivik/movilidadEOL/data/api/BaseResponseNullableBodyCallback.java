/*
 * Turns the outcome of a Retrofit call that returns NEOLBaseResponse into one call on a
 * RemoteDataSource.Callback. Transport failures go to onErrorConnection. In onResponse, a present
 * body goes to onSuccess. A 401 or 400 error body is read as text, parsed with Gson and passed to
 * onErrorAuthentication or onErrorBadRequest. Any other error status goes to onError. The listener
 * is the only state and is set once, by the constructor.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same routing as the other NEOLBaseResponse callbacks; an error body that Gson parses to null is
 * reported through onError.
 */
public final class BaseResponseNullableBodyCallback implements Callback<NEOLBaseResponse> {

    /**
     * Listener that receives the routed outcome; it is assigned once and never replaced.
     */
    final RemoteDataSource.Callback callback;

    BaseResponseNullableBodyCallback(RemoteDataSource.Callback callback) {
        super();
        this.callback = callback;
    }

    /**
     * Retrofit calls this when no HTTP response could be used, for example a network or converter
     * failure. Every such case is reported as a connection error, whatever t holds.
     */
    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            // Tested before the status code because Retrofit fills body() only for successful
            // responses, so error statuses fall through to errorBody().
            if (response.body() != null) {
                // Any 2xx with a body is reported as success.
                if (response.isSuccessful()) {
                    this.callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                String errorJson = null;
                NEOLBaseResponse response1;
                if (response.code() == 401) {
                    ResponseBody errorBody = response.errorBody();
                    // An OkHttp response body can be consumed only once, so its text is read here
                    // and passed straight to Gson.
                    String json = errorBody != null ? errorBody.string() : null;
                    // Gson returns null for null or empty input, and that is reported through
                    // onError.
                    response1 = (new Gson()).fromJson(json, NEOLBaseResponse.class);
                    if (response1 == null) this.callback.onError(); else this.callback.onErrorAuthentication(response1);
                } else if (response.code() == 400) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        errorJson = errorBody.string();
                    }

                    response1 = (new Gson()).fromJson(errorJson, NEOLBaseResponse.class);
                    if (response1 == null) this.callback.onError(); else this.callback.onErrorBadRequest(response1);
                } else {
                    this.callback.onError();
                }
            } else {
                // Neither a body nor an error body exists, for example a 204 whose body Retrofit
                // leaves null; that is reported as a connection error.
                this.callback.onErrorConnection();
            }
        } catch (IOException e) {
            // ResponseBody.string() throws a checked IOException; propagate it unchecked
            throw new RuntimeException(e);
        }

    }
}
