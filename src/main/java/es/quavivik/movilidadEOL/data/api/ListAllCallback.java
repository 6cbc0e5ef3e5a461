/*
 * Bridges a list-all bills request to MovilidadRepository.Callback. A thrown Throwable is
 * classified by the text of its message into an ErrorType. Error bodies for 401 and 400 are read
 * with Kotlin's readText and parsed into NEOLListAllResponse, the same type as the success body. A
 * reply with no body of either kind is reported as ErrorType.NULL.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllResponse;
import es.quavivik.movilidadEOL.MovilidadRepository.ErrorType;
import es.quavivik.movilidadEOL.MovilidadRepository;

import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ListAllCallback implements Callback<NEOLListAllResponse> {
    /**
     * The listener set once by the constructor; it receives every outcome.
     */
    final MovilidadRepository.Callback $callback;

    ListAllCallback(MovilidadRepository.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLListAllResponse> call, Throwable t) {
        // Retrofit calls onFailure for network errors and also when the Gson converter rejects a
        // success body, so the message can come from either.
        String e = t.getMessage();
        if (e != null) {
            // Map the failure message to an error type
            MovilidadRepository.Callback callback;
            // Each matching branch sets callback and errorType, and they are used once after the
            // chain. The unmatched branch reports NONE and returns early, so they are never read
            // unassigned.
            ErrorType errorType;
            // The checks run in a fixed order and ignore case. For example, Gson's "Expected
            // BEGIN_OBJECT but was STRING" gives TEXT, not MALFORMED, because that test precedes
            // the "Expected" test.
            if (StringsKt.contains(e, "timeout", true)) {
                callback = this.$callback;
                errorType = ErrorType.TIMEOUT;
            } else if (StringsKt.contains(e, "End of input at line 1", true)) {
                callback = this.$callback;
                errorType = ErrorType.BLANK;
            } else if (StringsKt.contains(e, "BEGIN_OBJECT but was STRING", true)) {
                callback = this.$callback;
                errorType = ErrorType.TEXT;
            } else if (StringsKt.contains(e, "JsonReader.setLenient", true)) {
                callback = this.$callback;
                errorType = ErrorType.RAW_TEXT;
            } else if (StringsKt.contains(e, "Expected", true)) {
                callback = this.$callback;
                errorType = ErrorType.MALFORMED;
            } else {
                this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
                return;
            }
            callback.onErrorWithType(errorType);
        } else {
            // A Throwable without a message cannot be classified and gives NONE.
            this.$callback.onErrorWithType(ErrorType.NONE);
        }
    }

    @Override
    public void onResponse(Call<NEOLListAllResponse> call, Response<NEOLListAllResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                ResponseBody errorBody = response.errorBody();
                // readText drains the error stream into a String. Only non-empty text is parsed,
                // and empty text falls through to onError.
                String content = errorBody != null ? TextStreamsKt.readText(errorBody.charStream()) : null;
                if (content != null && content.length() > 0) {
                    // The 401 body is parsed as NEOLListAllResponse, not NEOLBaseResponse, and
                    // passed on directly.
                    this.$callback.onErrorAuthentication(new Gson().fromJson(content, NEOLListAllResponse.class));
                    return;
                }
                this.$callback.onError();
            } else if (response.code() == 400) {
                ResponseBody errorBody2 = response.errorBody();
                String content2 = errorBody2 != null ? TextStreamsKt.readText(errorBody2.charStream()) : null;
                if (content2 != null && content2.length() > 0) {
                    // A 400 body is parsed into NEOLListAllResponse in the same way and goes to
                    // onErrorBadRequest.
                    this.$callback.onErrorBadRequest(new Gson().fromJson(content2, NEOLListAllResponse.class));
                    return;
                }
                this.$callback.onError();
            } else {
                // Statuses other than 401 and 400, for example 500, go to onError without reading
                // the body.
                this.$callback.onError();
            }
        } else {
            // Reached when neither body exists, for example on a 204 reply.
            this.$callback.onErrorWithType(ErrorType.NULL);
        }
    }
}
