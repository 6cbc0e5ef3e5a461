/*
 * Dispatches the reply to a social-network unique-id link request onto a
 * MovilidadRepository.Callback. The typed NEOLUniqueIdLinkSocialNetworkResponse is used only for
 * onSuccess. For 401 and 400, the error body is parsed as NEOLBaseResponse and passed to the
 * authentication or bad-request handler. Other codes with an error body give onError. A reply with
 * no body of either kind gives onErrorWithType(ErrorType.NONE).
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdLinkSocialNetworkResponse;

import lombok.SneakyThrows;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Maps each Retrofit reply to at most one MovilidadRepository.Callback outcome.
 */
public final class UniqueIdLinkCallback implements Callback<NEOLUniqueIdLinkSocialNetworkResponse> {

    /**
     * Listener for every reply handled by this instance; it is assigned once in the constructor.
     */
    final MovilidadRepository.Callback callback;

    UniqueIdLinkCallback(MovilidadRepository.Callback callback) {
        this.callback = callback;
    }

    /**
     * Lets an IOException thrown while reading the error body escape unchecked instead of becoming
     * a callback.
     */
    @SneakyThrows
    @Override
    public void onResponse(Call<NEOLUniqueIdLinkSocialNetworkResponse> call, Response<NEOLUniqueIdLinkSocialNetworkResponse> response) {
        // Retrofit fills body only on 2xx replies, and any 2xx with a body is reported as success.
        if (response.body() != null) {
            if (response.isSuccessful())
                callback.onSuccess(response.body());

        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                // Gson yields null for empty error text, so a 401 with no content is downgraded to
                // onError.
                NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
            } else if (response.code() == 400) {
                NEOLBaseResponse result = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                // Example: a 400 with a JSON error object reaches onErrorBadRequest; the same
                // status with empty text reaches onError.
                if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
            } else {
                // Statuses other than 401 and 400, such as 403 or 502, give onError without their
                // body being read.
                callback.onError();
            }
        } else {
            // called with the interface's default argument
            callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }

    @Override
    public void onFailure(Call<NEOLUniqueIdLinkSocialNetworkResponse> call, Throwable t) {
        // A failed call is reported with ErrorType.NONE.
        callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }
}
