/*
 * Bridges an MDS subscription-info request to MovilidadRepository.Callback. Thrown Throwables, and
 * replies carrying no body at all, both become onErrorWithType(NONE). For 401 and 400, the error
 * text is parsed into NEOLUniqueIdLoginResponse rather than into the subscription type and passed
 * to the matching handler. Other error statuses go to onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.home.NEOLMdsSuscriptionInfoResponse;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse;
import es.quavivik.movilidadEOL.MovilidadRepository;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MdsSuscriptionInfoCallback implements Callback<NEOLMdsSuscriptionInfoResponse> {
    /**
     * The listener given at construction; it is the only state, and each outcome goes to it.
     */
    final MovilidadRepository.Callback $callback;

    MdsSuscriptionInfoCallback(MovilidadRepository.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLMdsSuscriptionInfoResponse> call, Throwable t) {
        // A failed call is reported with ErrorType.NONE.
        this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLMdsSuscriptionInfoResponse> call, Response<NEOLMdsSuscriptionInfoResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            try {
                if (response.code() == 401) {
                    // The error body is read once with string() and parsed as
                    // NEOLUniqueIdLoginResponse. A null result, for example from a JSON null body,
                    // goes to onError instead.
                    NEOLUniqueIdLoginResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLUniqueIdLoginResponse.class);
                    if (result == null) this.$callback.onError(); else this.$callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    // A 400 body follows the same path into onErrorBadRequest, with the same null
                    // fallback.
                    NEOLUniqueIdLoginResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLUniqueIdLoginResponse.class);
                    if (result == null) this.$callback.onError(); else this.$callback.onErrorBadRequest(result);
                } else {
                    // Any error status other than 401 or 400 skips parsing.
                    this.$callback.onError();
                }
            } catch (IOException e) {
                // A read failure leaves onResponse as an unchecked exception, and no listener call
                // is made.
                throw new RuntimeException(e);
            }
        } else {
            // Reached for replies such as 204, where Retrofit provides neither a body nor an error
            // body.
            this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }
}
