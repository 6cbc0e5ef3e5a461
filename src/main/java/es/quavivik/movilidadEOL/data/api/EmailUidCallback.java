/*
 * Adapts Retrofit's callback for NEOLBaseResponse calls to the RemoteDataSource.Callback listener.
 * onFailure always maps to onErrorConnection. onResponse checks the success body first, then the
 * error body by status. For 401 and 400 it reads the error text once, parses it with Gson, and
 * sends an empty parse result to onError instead of the specific error method. The stored listener
 * is the only shared state.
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
 * Routes the result of a NEOLBaseResponse call to exactly one RemoteDataSource.Callback method, chosen
 * by whether a body or an error body exists and by the status code.
 */
public final class EmailUidCallback implements Callback<NEOLBaseResponse> {

    /**
     * Listener that all branches report to; assigned only by the constructor.
     */
    final RemoteDataSource.Callback callback;

    EmailUidCallback(RemoteDataSource.Callback callback) {
        super();
        this.callback = callback;
    }

    /**
     * Reached when no response could be used, for I/O or conversion problems alike; all of them
     * are reported as a connection error.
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
            if (response.body() != null) {
                // A body exists only for 2xx responses; any 2xx with a body is reported as success.
                if (response.isSuccessful()) {
                    this.callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                // Only 401 and 400 are parsed. For example, a 500 with a JSON error body skips
                // parsing and goes to onError.
                if (response.code() == 401) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        // The OkHttp body can be consumed once, so its full text is read here
                        // before Gson sees it.
                        String json = errorBody.string();
                        NEOLBaseResponse parsed = (new Gson()).fromJson(json, NEOLBaseResponse.class);
                        if (parsed == null) {
                            this.callback.onError();
                            return;
                        }
                        // Cannot throw here, because the null case has already returned through
                        // onError.
                        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(it.strin…BaseResponse::class.java)");
                        this.callback.onErrorAuthentication(parsed);
                    }
                } else if (response.code() == 400) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        String json = errorBody.string();
                        // Malformed JSON makes Gson throw an unchecked JsonSyntaxException, which
                        // is not caught below and leaves onResponse.
                        NEOLBaseResponse parsed = (new Gson()).fromJson(json, NEOLBaseResponse.class);
                        if (parsed == null) {
                            this.callback.onError();
                            return;
                        }
                        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(it.strin…BaseResponse::class.java)");
                        this.callback.onErrorBadRequest(parsed);
                    }
                } else {
                    this.callback.onError();
                }
            } else {
                // Neither a body nor an error body exists, for example a 2xx such as 204 with no
                // content; it is reported as a connection error.
                this.callback.onErrorConnection();
            }
        } catch (IOException e) {
            // ResponseBody.string() throws a checked IOException; propagate it unchecked
            throw new RuntimeException(e);
        }
    }
}
