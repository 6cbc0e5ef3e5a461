package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterByContractResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Success bodies and 401 or 400 error bodies are all parsed as NEOLRegisterByContractResponse
 * before being sent to RemoteDataSource.Callback.
 */
public final class RegisterByContractCallback implements Callback<NEOLRegisterByContractResponse> {

    final RemoteDataSource.Callback callback;

    RegisterByContractCallback(RemoteDataSource.Callback callback) {
        super();
        this.callback = callback;
    }

    /**
     * Network errors and failures to convert the body are both reported as connection errors.
     */
    @Override
    public void onFailure(Call<NEOLRegisterByContractResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLRegisterByContractResponse> call, Response<NEOLRegisterByContractResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.body() != null) {
                // Any 2xx with a body is reported as success.
                if (response.isSuccessful()) {
                    this.callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                String errorJson = null;
                NEOLRegisterByContractResponse response1;
                if (response.code() == 401) {
                    ResponseBody errorBody = response.errorBody();
                    // string() consumes the error body, so it is read only once.
                    String json = errorBody != null ? errorBody.string() : null;
                    response1 = (new Gson()).fromJson(json, NEOLRegisterByContractResponse.class);
                    // Gson returns null for an empty body; that case is reported through
                    // onError, so onErrorAuthentication never receives null.
                    if (response1 == null) {
                        this.callback.onError();
                        return;
                    }
                    Intrinsics.checkNotNullExpressionValue(response1, "Gson().fromJson(response…ractResponse::class.java)");
                    NEOLRegisterByContractResponse parsed = response1;
                    this.callback.onErrorAuthentication(parsed);
                } else if (response.code() == 400) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        errorJson = errorBody.string();
                    }

                    // errorJson stays null if no error body was read. Gson then returns null, as it
                    // does for an empty body, and that is reported through onError. Malformed JSON
                    // throws an unchecked JsonSyntaxException.
                    response1 = (new Gson()).fromJson(errorJson, NEOLRegisterByContractResponse.class);
                    if (response1 == null) {
                        this.callback.onError();
                        return;
                    }
                    Intrinsics.checkNotNullExpressionValue(response1, "Gson().fromJson(response…ractResponse::class.java)");
                    NEOLRegisterByContractResponse parsed = response1;
                    this.callback.onErrorBadRequest(parsed);
                } else {
                    this.callback.onError();
                }
            } else {
                // A successful response with no body, such as 204, arrives here.
                this.callback.onErrorConnection();
            }
        } catch (IOException e) {
            // ResponseBody.string() throws a checked IOException; propagate it unchecked
            throw new RuntimeException(e);
        }

    }
}
