/*
 * Passes the result of a telemetry request to a MovilidadRepository.Callback. A body goes to
 * onSuccess. For 401 and 400, the error text is parsed with Gson into NEOLTelemetryResponse and
 * passed on with no null check. Other error statuses go to onError. Failures and responses with no
 * body at all go to onErrorWithType(NONE).
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.home.NEOLTelemetryResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TelemetryCallback implements Callback<NEOLTelemetryResponse> {

    /**
     * Listener for all outcomes, assigned once by the constructor.
     */
    final MovilidadRepository.Callback callback;

    TelemetryCallback(MovilidadRepository.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLTelemetryResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network and converter failures both become ErrorType.NONE.
        this.callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLTelemetryResponse> call, Response<NEOLTelemetryResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.body() != null) {
                // Any 2xx with a body is reported as success.
                if (response.isSuccessful()) {
                    this.callback.onSuccess(response.body());
                }
            } else {
                // Retrofit sets body() only on 2xx, so every error status is decided through this
                // error body.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String missingJson = null;
                    NEOLTelemetryResponse response1;
                    if (response.code() == 401) {
                        String json = missingJson;
                        ResponseBody currentErrorBody = response.errorBody();
                        if (currentErrorBody != null) {
                            // The OkHttp stream can be read only once, so the text is captured
                            // before Gson parses it.
                            json = currentErrorBody.string();
                        }

                        // Gson returns null for an empty body, so onErrorAuthentication can
                        // receive null here. Malformed JSON throws an unchecked
                        // JsonSyntaxException that leaves onResponse.
                        response1 = (new Gson()).fromJson(json, NEOLTelemetryResponse.class);
                        this.callback.onErrorAuthentication(response1);
                    } else if (response.code() == 400) {
                        String json = missingJson;
                        ResponseBody currentErrorBody = response.errorBody();
                        if (currentErrorBody != null) {
                            json = currentErrorBody.string();
                        }

                        response1 = (new Gson()).fromJson(json, NEOLTelemetryResponse.class);
                        // Here too an empty error body reaches the listener as null, because no
                        // fallback is applied.
                        this.callback.onErrorBadRequest(response1);
                    } else {
                        // Statuses other than 401 and 400 are reported without reading the body.
                        this.callback.onError();
                    }
                } else {
                    // No body and no error body, for example a 204, is reported with
                    // ErrorType.NONE.
                    this.callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
                }

            }
        } catch (IOException e) {
            // ResponseBody.string() throws a checked IOException; propagate it unchecked
            throw new RuntimeException(e);
        }
    }
}
