/*
 * Handles the version-control reply. Error statuses are split by range rather than by exact code,
 * and error text is parsed as NEOLVersionControlResponse instead of NEOLBaseResponse. A 404 or any
 * 5xx reports ErrorType.NONE. Any other reply without a converted body goes through
 * onErrorAuthentication if its error text parses. If that text is missing, empty or unparseable,
 * onError is reported instead.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.version.NEOLVersionControlResponse;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionControlCallback implements Callback<NEOLVersionControlResponse> {

    /**
     * Listener for every reply this instance handles; it is set once in the constructor.
     */
    final MovilidadRepository.Callback callback;

    VersionControlCallback(MovilidadRepository.Callback callback) {
        this.callback = callback;
    }


    @Override
    public void onResponse(Call<NEOLVersionControlResponse> call, Response<NEOLVersionControlResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful())
                callback.onSuccess(response.body());

        } else if (response.code() == 404 || response.code() >= 500) {
            // called with the interface's default argument
            callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        } else {
            // Example: a 403 or 401 with JSON text reaches onErrorAuthentication, while a 403 with
            // an empty body reaches onError.
            ResponseBody eBody = response.errorBody();
            if (eBody != null) {
                Reader reader = eBody.charStream();
                // readText drains the whole stream into memory, so the error body cannot be read a
                // second time.
                String content = TextStreamsKt.readText(reader);
                if (content.length() > 0)
                    try {
                        // Any exception thrown in this block, including a Gson parse error on
                        // malformed text, is swallowed, so control falls through to onError rather
                        // than leaving the method.
                        callback.onErrorAuthentication(new Gson().fromJson(content, NEOLVersionControlResponse.class));
                        // Returning here prevents the trailing onError from also firing after a
                        // parsed result was delivered.
                        return;
                    } catch (Exception ignore) {
                    }

            }
            callback.onError();
        }
    }

    @Override
    public void onFailure(Call<NEOLVersionControlResponse> call, Throwable t) {

        // Failed calls are reported the same way as 404 and 5xx replies.
        callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }
}
