/*
 * Reports the result of a Salesforce MC settings request to a MovilidadRepository.Callback. A
 * success body has the settings type and goes to onSuccess. 401 and 400 error bodies are parsed as
 * the plain NEOLBaseResponse for onErrorAuthentication or onErrorBadRequest. An empty parse, an
 * unparsable body, or any other error status goes to onError. Failures and responses without any
 * body use onErrorWithType(NONE).
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCSettingsResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SalesforceSettingsCallback implements Callback<NEOLSalesforceMCSettingsResponse> {

    /**
     * Listener for all outcomes, set only by the constructor.
     */
    final MovilidadRepository.Callback callback;

    SalesforceSettingsCallback(MovilidadRepository.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLSalesforceMCSettingsResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network and conversion failures both surface as ErrorType.NONE.
        this.callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLSalesforceMCSettingsResponse> call, Response<NEOLSalesforceMCSettingsResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.body() != null) {
                // Any 2xx with a body is reported as success.
                if (response.isSuccessful()) {
                    this.callback.onSuccess(response.body());
                }
            } else {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String missingJson = null;
                    // Error bodies are read as NEOLBaseResponse, not as the settings type, so the
                    // listener's error methods get the generic shape.
                    NEOLBaseResponse response1;
                    if (response.code() == 401) {
                        String json = missingJson;
                        ResponseBody currentErrorBody = response.errorBody();
                        if (currentErrorBody != null) {
                            // The OkHttp stream can be read only once, so the text is captured
                            // here and then parsed.
                            json = currentErrorBody.string();
                        }

                        // Gson returns null for an empty body, which is reported as a plain error.
                        // Malformed JSON throws JsonSyntaxException, which is handled below.
                        response1 = (new Gson()).fromJson(json, NEOLBaseResponse.class);
                        if (response1 == null) {
                            this.callback.onError();
                            return;
                        }
                        Intrinsics.checkNotNullExpressionValue(response1, "Gson().fromJson(response…BaseResponse::class.java)");
                        NEOLBaseResponse parsed = response1;
                        this.callback.onErrorAuthentication(parsed);
                    } else if (response.code() == 400) {
                        String json = missingJson;
                        ResponseBody currentErrorBody = response.errorBody();
                        if (currentErrorBody != null) {
                            json = currentErrorBody.string();
                        }

                        // A null result from an empty body returns through onError before the null
                        // check below, so that check never throws.
                        NEOLBaseResponse parsed = (new Gson()).fromJson(json, NEOLBaseResponse.class);
                        if (parsed == null) {
                            this.callback.onError();
                            return;
                        }
                        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(response…BaseResponse::class.java)");
                        response1 = parsed;
                        this.callback.onErrorBadRequest(response1);
                    } else {
                        this.callback.onError();
                    }
                } else {
                    // No body and no error body, for example a 204, is reported with
                    // ErrorType.NONE.
                    this.callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
                }

            }
        } catch (JsonParseException e) {
            // Gson's JsonSyntaxException extends JsonParseException, so malformed error JSON for
            // 401 or 400 ends here as a plain error rather than escaping onResponse.
            this.callback.onError();
        } catch (IOException e) {
            // ResponseBody.string() throws a checked IOException; propagate it unchecked
            throw new RuntimeException(e);
        }
    }
}
