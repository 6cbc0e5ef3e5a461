/*
 * Reports the result of a tariffs catalogue request to a MovilidadRepository.Callback. A
 * NEOLTariffsCatalogueResponse body goes to onSuccess. For 401 and 400, the error text is parsed
 * with Gson as the generic NEOLBaseResponse and sent to onErrorAuthentication or
 * onErrorBadRequest, while an empty parse goes to onError. Other error statuses give onError.
 * Failures and responses carrying no body at all give onErrorWithType(NONE).
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.contract.NEOLTariffsCatalogueResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TariffsCatalogueCallback implements Callback<NEOLTariffsCatalogueResponse> {

    /**
     * Repository-level listener that takes an ErrorType; fixed at construction.
     */
    final MovilidadRepository.Callback callback;

    TariffsCatalogueCallback(MovilidadRepository.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLTariffsCatalogueResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Both network and converter failures arrive here and are reported with ErrorType.NONE.
        this.callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLTariffsCatalogueResponse> call, Response<NEOLTariffsCatalogueResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.body() != null) {
                // Any 2xx with a body is reported as success.
                if (response.isSuccessful()) {
                    this.callback.onSuccess(response.body());
                }
            } else {
                // Retrofit leaves body() null on non-2xx codes, so this error body decides every
                // error status.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String missingJson = null;
                    // Error bodies use the generic NEOLBaseResponse shape rather than the
                    // catalogue type.
                    NEOLBaseResponse response1;
                    if (response.code() == 401) {
                        String json = missingJson;
                        ResponseBody currentErrorBody = response.errorBody();
                        if (currentErrorBody != null) {
                            // The OkHttp body stream can be consumed only once, so its text is
                            // taken here before parsing.
                            json = currentErrorBody.string();
                        }

                        // Gson returns null for an empty body, which is reported as a plain error.
                        // Malformed JSON throws JsonSyntaxException, which the IOException
                        // catch does not stop.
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

                        // A null result means the body was empty; it returns early through
                        // onError, so the null check below never throws.
                        NEOLBaseResponse parsed = (new Gson()).fromJson(json, NEOLBaseResponse.class);
                        if (parsed == null) {
                            this.callback.onError();
                            return;
                        }
                        // Cannot fail here, because the null case has already returned.
                        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(response…BaseResponse::class.java)");
                        response1 = parsed;
                        this.callback.onErrorBadRequest(response1);
                    } else {
                        // Statuses other than 401 and 400 are reported without parsing the body.
                        this.callback.onError();
                    }
                } else {
                    // A response with neither body nor error body, such as a 204, is reported with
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
