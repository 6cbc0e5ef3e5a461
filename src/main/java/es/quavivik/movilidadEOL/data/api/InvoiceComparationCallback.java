/*
 * Bridges an invoice-comparison request to MovilidadRepository.Callback and gives failures finer
 * error types than the other repository callbacks. A thrown Throwable is classified by searching
 * its message for fixed substrings in a set order. A response is classified by whether it has a
 * body, whether it has an error body, and whether its status is 401 or 400. Error bodies are read
 * with Kotlin's readText over their char stream, so no IOException is caught here.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLInvoiceComparationResponse;
import es.quavivik.movilidadEOL.MovilidadRepository.ErrorType;
import es.quavivik.movilidadEOL.MovilidadRepository;

import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers invoice comparison results to MovilidadRepository.Callback, with failure types derived from the
 * message.
 */
public final class InvoiceComparationCallback implements Callback<NEOLInvoiceComparationResponse> {

    /**
     * The listener given at construction; every outcome of the call is reported to it.
     */
    final MovilidadRepository.Callback $callback;

    InvoiceComparationCallback(MovilidadRepository.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLInvoiceComparationResponse> call, Throwable t) {
        // Retrofit also calls onFailure when the Gson converter cannot turn a success body into
        // NEOLInvoiceComparationResponse. The message may therefore be a Gson parse message rather
        // than a network one.
        String e = t.getMessage();
        if (e != null) {
            // Map the failure message to an error type
            if (StringsKt.contains(e, "timeout", true)) {
                this.$callback.onErrorWithType(ErrorType.TIMEOUT);
            } else if (StringsKt.contains(e, "End of input at line 1", true)) {
                this.$callback.onErrorWithType(ErrorType.BLANK);
            } else if (StringsKt.contains(e, "BEGIN_OBJECT but was STRING", true)) {
                this.$callback.onErrorWithType(ErrorType.TEXT);
            } else if (StringsKt.contains(e, "JsonReader.setLenient", true)) {
                this.$callback.onErrorWithType(ErrorType.RAW_TEXT);
            } else if (StringsKt.contains(e, "Expected", true)) {
                // Any other message that contains "expected" in any case, for example one naming a
                // different JSON token, becomes MALFORMED.
                this.$callback.onErrorWithType(ErrorType.MALFORMED);
            } else {
                this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
            }
        } else {
            // A Throwable with no message cannot be matched and is reported as NONE.
            this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }

    @Override
    public void onResponse(Call<NEOLInvoiceComparationResponse> call, Response<NEOLInvoiceComparationResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.errorBody() == null) {
            // No body and no error body, for example a 204 reply, is reported as ErrorType.NULL
            // rather than NONE.
            this.$callback.onErrorWithType(ErrorType.NULL);
        } else if (response.code() == 401) {
            ResponseBody errorBody = response.errorBody();
            // readText drains the whole error stream into a String. Only non-empty text is parsed,
            // so an empty 401 body goes to onError below.
            String content = errorBody != null ? TextStreamsKt.readText(errorBody.charStream()) : null;
            if (content != null && content.length() > 0) {
                Object fromJson = new Gson().fromJson(content, NEOLBaseResponse.class);
                this.$callback.onErrorAuthentication((NEOLBaseResponse) fromJson);
                return;
            }
            this.$callback.onError();
        } else if (response.code() == 400) {
            ResponseBody errorBody2 = response.errorBody();
            // The same rule applies as for 401. A non-empty 400 body is parsed into
            // NEOLBaseResponse, and empty text goes to onError.
            String content2 = errorBody2 != null ? TextStreamsKt.readText(errorBody2.charStream()) : null;
            if (content2 != null && content2.length() > 0) {
                Object fromJson2 = new Gson().fromJson(content2, NEOLBaseResponse.class);
                this.$callback.onErrorBadRequest((NEOLBaseResponse) fromJson2);
                return;
            }
            this.$callback.onError();
        } else {
            // Other error statuses, for example 500, reach onError without their body being read.
            this.$callback.onError();
        }
    }
}
