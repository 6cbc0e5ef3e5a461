/*
 * Bridges a unique-id login request to MovilidadRepository.Callback. Successful bodies go to
 * onSuccess. Thrown Throwables, and replies with no body of either kind, both become
 * onErrorWithType(NONE). 401 and 400 error bodies are parsed and handed to their handlers, and any
 * other error status ends in onError. The same response type serves both the success body and the
 * parsed error body.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse;
import es.quavivik.movilidadEOL.MovilidadRepository;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers a login response to MovilidadRepository.Callback. 401 and 400 error bodies are parsed as
 * NEOLUniqueIdLoginResponse but handed on as NEOLBaseResponse.
 */
public final class UniqueIdLoginCallback implements Callback<NEOLUniqueIdLoginResponse> {
    /**
     * The listener fixed at construction; it receives every outcome of the call.
     */
    final MovilidadRepository.Callback $callback;

    UniqueIdLoginCallback(MovilidadRepository.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLUniqueIdLoginResponse> call, Throwable t) {
        // The Throwable is not inspected, so timeouts and conversion failures alike are reported
        // as NONE.
        this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLUniqueIdLoginResponse> call, Response<NEOLUniqueIdLoginResponse> response) {
        // Any 2xx with a body counts as success.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            try {
                if (response.code() == 401) {
                    // string() consumes the error body, so it is read once. A null parse result,
                    // for example from a JSON null body, falls back to onError.
                    Object fromJson = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLUniqueIdLoginResponse.class);
                    if (fromJson == null) this.$callback.onError(); else this.$callback.onErrorAuthentication((NEOLBaseResponse) fromJson);
                } else if (response.code() == 400) {
                    Object fromJson2 = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLUniqueIdLoginResponse.class);
                    if (fromJson2 == null) this.$callback.onError(); else this.$callback.onErrorBadRequest((NEOLBaseResponse) fromJson2);
                } else {
                    // Error statuses other than 401 and 400, for example 500, go to onError
                    // without their body being read.
                    this.$callback.onError();
                }
            } catch (IOException e) {
                // An IOException while reading is rethrown unchecked, and no listener method runs.
                throw new RuntimeException(e);
            }
        } else {
            // Reached when Retrofit returns neither body, for example on a 204 reply.
            this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }
}
