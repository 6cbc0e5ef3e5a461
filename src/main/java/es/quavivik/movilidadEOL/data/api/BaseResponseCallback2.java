/*
 * Turns every Retrofit outcome of a call typed for NEOLBaseResponse into a
 * MovilidadRepository.Callback call, or into a thrown exception. A transport failure, and a reply
 * with neither a body nor an error body, both become onErrorWithType(NONE). Error bodies for 401
 * and 400 are parsed into NEOLBaseResponse for onErrorAuthentication and onErrorBadRequest. Any
 * other error status goes to onError without its body being read.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.MovilidadRepository;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BaseResponseCallback2 implements Callback<NEOLBaseResponse> {
    /**
     * The listener passed in at construction; it is the only state, and each outcome is reported
     * to it.
     */
    final MovilidadRepository.Callback $callback;

    BaseResponseCallback2(MovilidadRepository.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // A failed call is reported with ErrorType.NONE.
        this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            try {
                if (response.code() == 401) {
                    // string() reads the error body as text, and a fresh Gson parses it. A body of
                    // JSON null parses to null, which falls back to onError. Malformed JSON makes
                    // Gson throw an unchecked exception, which the IOException catch below does
                    // not handle.
                    Object fromJson = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (fromJson == null) this.$callback.onError(); else this.$callback.onErrorAuthentication((NEOLBaseResponse) fromJson);
                } else if (response.code() == 400) {
                    Object fromJson2 = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (fromJson2 == null) this.$callback.onError(); else this.$callback.onErrorBadRequest((NEOLBaseResponse) fromJson2);
                } else {
                    this.$callback.onError();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }
}
