/*
 * Delivers the result of a Salesforce MC client id request to a MovilidadRepository.Callback. A
 * failure, or a response with neither body nor error body, becomes onErrorWithType(NONE). A body
 * becomes onSuccess. For 401 and 400, the error text is parsed with Gson into the same response
 * type. An empty parse is replaced by the result of parsing "{}", so onErrorAuthentication and
 * onErrorBadRequest always get an object. Other statuses go to onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCClientIdResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SalesforceClientIdCallback implements Callback<NEOLSalesforceMCClientIdResponse> {

    /**
     * Repository-level listener, which unlike the data-source callbacks takes an ErrorType; it is
     * set once in the constructor.
     */
    final MovilidadRepository.Callback callback;

    SalesforceClientIdCallback(MovilidadRepository.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLSalesforceMCClientIdResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Every failure without a usable response, network or conversion, is reported with
        // ErrorType.NONE.
        this.callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLSalesforceMCClientIdResponse> call, Response<NEOLSalesforceMCClientIdResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.body() != null) {
                // Any 2xx with a body is reported as success.
                if (response.isSuccessful()) {
                    this.callback.onSuccess(response.body());
                }
            } else {
                // Retrofit leaves body() null for non-2xx codes, so this error body decides the
                // outcome of every error status.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String missingJson = null;
                    NEOLSalesforceMCClientIdResponse response1;
                    if (response.code() == 401) {
                        // Starts as null and is replaced by the body text. The text is read once
                        // because the OkHttp stream can be consumed only once.
                        String json = missingJson;
                        ResponseBody currentErrorBody = response.errorBody();
                        if (currentErrorBody != null) {
                            json = currentErrorBody.string();
                        }

                        // Gson returns null for an empty body, which is then replaced by an empty
                        // response. Malformed JSON throws JsonSyntaxException, which the IOException
                        // catch does not stop.
                        response1 = (new Gson()).fromJson(json, NEOLSalesforceMCClientIdResponse.class);
                        if (response1 == null) {
                            // Example: a 401 with an empty body makes Gson return null. Parsing
                            // "{}" then yields an instance whose fields keep their defaults, and
                            // that instance is sent on.
                            response1 = (new Gson()).fromJson("{}", NEOLSalesforceMCClientIdResponse.class);
                        }
                        Intrinsics.checkNotNullExpressionValue(response1, "Gson().fromJson(response…ntIdResponse::class.java)");
                        NEOLSalesforceMCClientIdResponse parsed = response1;
                        // The argument is never null here, because of the "{}" replacement above.
                        this.callback.onErrorAuthentication(parsed);
                    } else if (response.code() == 400) {
                        String json = missingJson;
                        ResponseBody currentErrorBody = response.errorBody();
                        if (currentErrorBody != null) {
                            json = currentErrorBody.string();
                        }

                        // Malformed JSON throws JsonSyntaxException, which escapes onResponse
                        // because only IOException is caught.
                        NEOLSalesforceMCClientIdResponse parsed = (new Gson()).fromJson(json, NEOLSalesforceMCClientIdResponse.class);
                        if (parsed == null) {
                            parsed = (new Gson()).fromJson("{}", NEOLSalesforceMCClientIdResponse.class);
                        }
                        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(response…ntIdResponse::class.java)");
                        response1 = parsed;
                        // Receives either the parsed error or the "{}" fallback, never null.
                        this.callback.onErrorBadRequest(response1);
                    } else {
                        // Error codes other than 401 and 400 are not parsed at all.
                        this.callback.onError();
                    }
                } else {
                    // A non-2xx without an error body, or a 2xx with no content such as 204, ends
                    // here with ErrorType.NONE.
                    this.callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
                }

            }
        } catch (IOException e) {
            // ResponseBody.string() throws a checked IOException; propagate it unchecked
            throw new RuntimeException(e);
        }
    }
}
