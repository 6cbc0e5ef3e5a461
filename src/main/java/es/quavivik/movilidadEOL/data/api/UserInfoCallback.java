/*
 * Maps the result of the user-info Retrofit call onto MovilidadRepository.Callback, which has
 * finer error kinds than the other callbacks. Failures are classified by matching text in the
 * Throwable message against ErrorType values. In replies, 401 error bodies go to
 * onErrorAuthentication, and both 400 and 403 go to onErrorBadRequest, each after Gson parsing.
 * Other statuses go to onError. A reply with no body of either kind is reported as ErrorType.NULL,
 * not as a connection error.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository.ErrorType;
import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;

import kotlin.text.StringsKt;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback para respuestas con datos de usuario.
 */
public final class UserInfoCallback implements Callback<NEOLUserInfoResponse> {
    /**
     * Unlike the other callbacks, this holds a MovilidadRepository.Callback so that
     * onErrorWithType can report an ErrorType.
     */
    final MovilidadRepository.Callback callback;

    UserInfoCallback(MovilidadRepository.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLUserInfoResponse> call, Throwable t) {
        // The message is matched case-insensitively, since the third argument of contains is true.
        // The checks run in order and the first match wins.
        String message = t.getMessage();
        if (message != null) {
            if (StringsKt.contains(message, "timeout", true)) {
                callback.onErrorWithType(ErrorType.TIMEOUT);
            } else if (StringsKt.contains(message, "End of input at line 1", true)) {
                callback.onErrorWithType(ErrorType.BLANK);
            } else if (StringsKt.contains(message, "BEGIN_OBJECT but was STRING", true)) {
                callback.onErrorWithType(ErrorType.TEXT);
            } else if (StringsKt.contains(message, "JsonReader.setLenient", true)) {
                callback.onErrorWithType(ErrorType.RAW_TEXT);
            } else if (StringsKt.contains(message, "Expected", true)) {
                callback.onErrorWithType(ErrorType.MALFORMED);
            } else {
                // Sin tipo concreto: se usa el valor por defecto del parámetro
                callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
            }
        } else {
            // A Throwable without a message cannot be classified, so it is reported as NONE.
            callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }

    /**
     * Any 2xx reply with a body reaches onSuccess; error bodies are parsed into the same
     * response type as a success.
     */
    @Override
    public void onResponse(Call<NEOLUserInfoResponse> call, Response<NEOLUserInfoResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            try {
                if (response.code() == 401) {
                    // The error body is fetched into a local so the null check and the single
                    // string() read use the same instance.
                    ResponseBody eBody = response.errorBody();
                    if (eBody != null) {
                        NEOLUserInfoResponse result = new Gson().fromJson(eBody.string(), NEOLUserInfoResponse.class);
                        if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                    }
                } else if (response.code() == 400) {
                    ResponseBody eBody = response.errorBody();
                    if (eBody != null) {
                        NEOLUserInfoResponse result = new Gson().fromJson(eBody.string(), NEOLUserInfoResponse.class);
                        if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                    }
                } else if (response.code() == 403) {
                    ResponseBody eBody = response.errorBody();
                    if (eBody != null) {
                        NEOLUserInfoResponse result = new Gson().fromJson(eBody.string(), NEOLUserInfoResponse.class);
                        if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                    }
                } else {
                    callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // A 2xx with no body, for example 204, also lands here, because Retrofit sets no
            // errorBody on success.
            callback.onErrorWithType(ErrorType.NULL);
        }
    }
}
