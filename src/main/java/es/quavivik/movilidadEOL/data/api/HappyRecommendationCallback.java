/*
 * Bridges a home happy-recommendation request to MovilidadRepository.Callback. Thrown Throwables,
 * and replies without any body, both become onErrorWithType(NONE) and carry no finer type. Error
 * bodies for 401 and 400 are parsed as NEOLBaseResponse and cast to it before being handed on. Any
 * other error status ends in onError, and its body is left unread.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse;
import es.quavivik.movilidadEOL.MovilidadRepository;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HappyRecommendationCallback implements Callback<NEOLHomeHappyRecommendationResponse> {
    /**
     * The listener that receives every outcome; it is set once in the constructor.
     */
    final MovilidadRepository.Callback $callback;

    HappyRecommendationCallback(MovilidadRepository.Callback callback) {
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLHomeHappyRecommendationResponse> call, Throwable t) {
        // A failed call is reported with ErrorType.NONE.
        this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLHomeHappyRecommendationResponse> call, Response<NEOLHomeHappyRecommendationResponse> response) {
        // Retrofit sets body() only for 2xx responses, and any 2xx with a body is success.
        if (response.body() != null) {
            if (response.isSuccessful()) {
                this.$callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            try {
                if (response.code() == 401) {
                    // Gson.fromJson is given the error text read once by string(). A null result,
                    // for example from a JSON null body, falls back to onError.
                    Object fromJson = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (fromJson == null) this.$callback.onError(); else this.$callback.onErrorAuthentication((NEOLBaseResponse) fromJson);
                } else if (response.code() == 400) {
                    Object fromJson2 = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (fromJson2 == null) this.$callback.onError(); else this.$callback.onErrorBadRequest((NEOLBaseResponse) fromJson2);
                } else {
                    // Error statuses other than 401 and 400, for example 403 or 500, reach onError
                    // without parsing.
                    this.$callback.onError();
                }
            } catch (IOException e) {
                // An IOException while reading the error body is rethrown unchecked, and no
                // listener method is called.
                throw new RuntimeException(e);
            }
        } else {
            // Reached for replies such as 204, where Retrofit supplies neither body.
            this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }
}
