/*
 * Sends the result of an SMS request to a RemoteDataSource.Callback. A success body of type
 * NEOLSendSmsResponse goes to onSuccess. 401 and 400 error bodies are parsed as NEOLBaseResponse.
 * Parsing and the Kotlin null check share one try block, so an empty body and malformed JSON both
 * become onError. Other statuses go to onError, and a failure or a response with no body at all
 * goes to onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.register.NEOLSendSmsResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendSmsCallback implements Callback<NEOLSendSmsResponse> {

    /**
     * Listener receiving each routed outcome; assigned once in the constructor.
     */
    final RemoteDataSource.Callback callback;

    SendSmsCallback(RemoteDataSource.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLSendSmsResponse> call, Throwable t) {
        // Called for network and converter failures alike; all of them are reported as a
        // connection error.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLSendSmsResponse> call, Response<NEOLSendSmsResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            // Retrofit provides body() only on 2xx responses, so error statuses are handled
            // through errorBody() below.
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
                    // The OkHttp body can be consumed only once, so its text is read a single time
                    // here.
                    String json = errorBody != null ? errorBody.string() : null;
                    try {
                        response1 = (new Gson()).fromJson(json, NEOLBaseResponse.class);
                        // Throws when Gson returns null, as it does for an empty body; that is
                        // reported through onError, so onErrorAuthentication never receives null.
                        Intrinsics.checkNotNullExpressionValue(response1, "Gson().fromJson(\n       …                        )");
                    } catch (RuntimeException e) {
                        // Reached both when the parse result is null and when Gson throws
                        // JsonSyntaxException on malformed JSON, since both are RuntimeExceptions.
                        this.callback.onError();
                        return;
                    }
                    NEOLBaseResponse parsed = response1;
                    this.callback.onErrorAuthentication(parsed);
                } else if (response.code() == 400) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        errorJson = errorBody.string();
                    }

                    // If no error body was read, errorJson is still null. Gson then returns null
                    // and the check below throws; that is reported through onError, so
                    // onErrorBadRequest never receives null.
                    try {
                        // Malformed JSON here is caught below too, so a 400 with an unreadable
                        // body becomes onError instead of escaping the method.
                        response1 = (new Gson()).fromJson(errorJson, NEOLBaseResponse.class);
                        Intrinsics.checkNotNullExpressionValue(response1, "Gson().fromJson(\n       …                        )");
                    } catch (RuntimeException e) {
                        this.callback.onError();
                        return;
                    }
                    NEOLBaseResponse parsed = response1;
                    this.callback.onErrorBadRequest(parsed);
                } else {
                    // Statuses other than 401 and 400 are reported without reading the error body.
                    this.callback.onError();
                }
            } else {
                // No body and no error body, as with a 204, is reported as a connection error.
                this.callback.onErrorConnection();
            }
        } catch (IOException e) {
            // ResponseBody.string() throws a checked IOException; propagate it unchecked
            throw new RuntimeException(e);
        }

    }
}
