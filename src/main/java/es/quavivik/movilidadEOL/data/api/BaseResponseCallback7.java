package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import lombok.SneakyThrows;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same status mapping as the MovilidadRepository.Callback variants, but reports to ApiService2.Callback.
 */
public final class BaseResponseCallback7 implements Callback<NEOLBaseResponse> {

    final ApiService2.Callback callback;

    BaseResponseCallback7(ApiService2.Callback callback) {
        this.callback = callback;
    }


    @SneakyThrows
    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        if (response.body() != null) {
            if (response.code() == 200)
                callback.onSuccess(response.body());
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                // The error body can be read only once. It is consumed here and parsed into
                // NEOLBaseResponse.
                callback.onErrorAuthentication(new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class));
            } else if (response.code() == 400) {
                callback.onErrorBadRequest(new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class));
            } else {
                callback.onError();
            }
        } else {
            // Reached when Retrofit supplies neither body, such as a 204 or 205 reply.
            callback.onErrorConnection();
        }
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // Transport and conversion failures land here.
        callback.onErrorConnection();
    }
}
