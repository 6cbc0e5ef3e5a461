/*
 * Turns the Retrofit reply of the social-login start call into MovilidadRepository.Callback
 * events. The Retrofit layer calls either onFailure or onResponse, and each path ends in at most
 * one callback event. A transport failure and a reply with neither body both end in
 * onErrorWithType(NONE), while other error codes end in plain onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdInitSocialLoginResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the social login URL to the repository callback.
 * Any 2xx with a body is success; 401 and 400 error bodies are parsed as NEOLUniqueIdInitSocialLoginResponse.
 */
public final class UniqueIdInitSocialLoginCallback implements Callback<NEOLUniqueIdInitSocialLoginResponse> {
    final MovilidadRepository.Callback callback;

    UniqueIdInitSocialLoginCallback(MovilidadRepository.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLUniqueIdInitSocialLoginResponse> call, Throwable t) {
        callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLUniqueIdInitSocialLoginResponse> call, Response<NEOLUniqueIdInitSocialLoginResponse> response) {
        try {
            // If a body is present but isSuccessful is false, no callback method runs at all.
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    // string() reads the error body once in each branch; a blank body makes Gson
                    // return null, and that goes to onError instead.
                    NEOLUniqueIdInitSocialLoginResponse result = new Gson().fromJson(response.errorBody().string(), NEOLUniqueIdInitSocialLoginResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLUniqueIdInitSocialLoginResponse result = new Gson().fromJson(response.errorBody().string(), NEOLUniqueIdInitSocialLoginResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } else {
                callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
            }
        } catch (IOException e) {
            // A failure to read the error body is rethrown unchecked, so the callback hears
            // nothing about it.
            throw new RuntimeException(e);
        }
    }
}
