package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository.ErrorType;
import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback<ResponseBody> que delega en un MovilidadRepository.Callback y mapea errores "raw" a un ErrorType.
 */
public final class RawErrorMappingCallback implements Callback<ResponseBody> {

    /**
     * Receives every outcome of the call; a failure without a message reports the default
     * error type.
     */
    final MovilidadRepository.Callback callback;

    RawErrorMappingCallback(MovilidadRepository.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        final String msg = t.getMessage();
        // A Throwable with no message skips all mapping and reports the default error type.
        if (msg == null) {
            callback.onErrorWithType(ErrorType.NONE);
            return;
        }

        // Matches ignore case and the first hit wins. "Expected" is checked last because Gson's
        // type-mismatch messages ("Expected BEGIN_OBJECT but was STRING") also contain it. Moving
        // it up would turn TEXT cases into MALFORMED.
        if (StringsKt.contains(msg, "timeout", true)) {
            callback.onErrorWithType(ErrorType.TIMEOUT);
        } else if (StringsKt.contains(msg, "End of input at line 1", true)) {
            callback.onErrorWithType(ErrorType.BLANK);
        } else if (StringsKt.contains(msg, "BEGIN_OBJECT but was STRING", true)) {
            callback.onErrorWithType(ErrorType.TEXT);
        } else if (StringsKt.contains(msg, "JsonReader.setLenient", true)) {
            callback.onErrorWithType(ErrorType.RAW_TEXT);
        } else if (StringsKt.contains(msg, "Expected", true)) {
            callback.onErrorWithType(ErrorType.MALFORMED);
        } else {
            // Cualquier otro error → tipo de error por defecto
            callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit fills body() only for 2xx responses and errorBody() otherwise. Any 2xx with a
        // body is reported as success.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                try {
                    // bytes() loads the whole body into memory and consumes it. A read failure is
                    // rethrown unchecked out of this Retrofit callback.
                    callback.onSuccess(response.body() != null ? response.body().bytes() : null);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                final ResponseBody eBody = response.errorBody();
                if (eBody != null) {
                    final Reader charStream = eBody.charStream();
                    final String responseString = TextStreamsKt.readText(charStream);
                    // An empty 401 body skips parsing and falls through to onError() below.
                    if (responseString.length() > 0) {
                        final NEOLBaseResponse errorBaseData = new Gson().fromJson(responseString, NEOLBaseResponse.class);
                        callback.onErrorAuthentication(errorBaseData);
                        return;
                    }
                }
            } else if (response.code() == 400) {
                final ResponseBody eBody = response.errorBody();
                if (eBody != null) {
                    final Reader charStream = eBody.charStream();
                    final String responseString = TextStreamsKt.readText(charStream);
                    if (responseString.length() > 0) {
                        final NEOLBaseResponse errorBaseData = new Gson().fromJson(responseString, NEOLBaseResponse.class);
                        callback.onErrorBadRequest(errorBaseData);
                        return;
                    }
                }
            }
            // Reached for error codes other than 400 and 401, and for empty 400 or 401 bodies.
            callback.onError();
        } else {
            // Sin cuerpo de respuesta → correspondiente al error "null"/"vacío"
            callback.onErrorWithType(ErrorType.NULL);
        }
    }
}
