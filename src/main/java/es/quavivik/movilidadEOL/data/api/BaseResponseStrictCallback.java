/*
 * Maps a Retrofit NEOLBaseResponse reply onto a MovilidadRepository.Callback, reading the error
 * body as one string before parsing. A 401 or 400 with non-empty text is parsed with Gson and
 * reported as an authentication or bad-request error, and the method then returns. Every other
 * error-body case, including a 401 or 400 with empty text, falls through to onError. Replies with
 * no body of either kind, and failed calls, are reported with onErrorWithType(ErrorType.NONE).
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

import lombok.SneakyThrows;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BaseResponseStrictCallback implements Callback<NEOLBaseResponse> {

    /**
     * Repository-level listener; it is set once in the constructor and used for every reply.
     */
    final MovilidadRepository.Callback callback;

    BaseResponseStrictCallback(MovilidadRepository.Callback callback) {
        this.callback = callback;
    }


    /**
     * SneakyThrows lets an IOException from reading the body escape unchecked.
     */
    @SneakyThrows
    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful())
                callback.onSuccess(response.body());

        } else {
            // Whether an error body exists decides the outer branch: a reply with neither body
            // goes straight to ErrorType.NONE.
            ResponseBody eBody = response.errorBody();
            if (eBody != null) {
                if (response.code() == 401) {
                    eBody = response.errorBody();
                    if (eBody != null) {
                        Reader reader = eBody.charStream();
                        // readText drains the whole character stream into memory, so the body
                        // cannot be read again after this.
                        String text = TextStreamsKt.readText(reader);
                        if (text.length() > 0) {
                            // Zero-length text is skipped instead of parsed, so control falls past
                            // this block to the shared onError.
                            callback.onErrorAuthentication(new Gson().fromJson(text, NEOLBaseResponse.class));
                            // Returning here keeps the trailing onError from also firing for the
                            // same reply.
                            return;
                        }
                    }
                } else if (response.code() == 400) {
                    eBody = response.errorBody();
                    if (eBody != null) {
                        Reader reader = eBody.charStream();
                        String text = TextStreamsKt.readText(reader);
                        if (text.length() > 0) {
                            callback.onErrorBadRequest(new Gson().fromJson(text, NEOLBaseResponse.class));
                            return;
                        }
                    }
                }
                // Shared fallback, e.g. a 500 with an HTML page, or a 401 or 400 whose text was
                // empty.
                callback.onError();
            } else {
                // called with the interface's default argument
                callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
            }
        }
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {

        // Failed calls and bodiless replies share ErrorType.NONE, so the listener cannot tell them
        // apart by type.
        callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }
}
