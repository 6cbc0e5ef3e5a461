package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the house alert list to the callback.
 * Only a 200 with a body is success; 401 and 400 error bodies are parsed as NEOLAlertsResponse.
 */
public final class AlertsCallback implements Callback<NEOLAlertsResponse> {
    final ApiService2.Callback callback;

    AlertsCallback(ApiService2.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLAlertsResponse> call, Throwable t) {
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLAlertsResponse> call, Response<NEOLAlertsResponse> response) {
        try {
            if (response.body() != null) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    callback.onErrorAuthentication(new Gson().fromJson(response.errorBody().string(), NEOLAlertsResponse.class));
                } else if (response.code() == 400) {
                    callback.onErrorBadRequest(new Gson().fromJson(response.errorBody().string(), NEOLAlertsResponse.class));
                } else {
                    callback.onError();
                }
            } else {
                callback.onErrorConnection();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
