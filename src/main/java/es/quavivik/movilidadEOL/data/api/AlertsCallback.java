/*
 * Turns the Retrofit reply for the house alert request into a single call on
 * RemoteDataSource.Callback. Transport failures go to onErrorConnection and a converted body to
 * onSuccess. 401 and 400 error payloads go to the authentication and bad request methods, and
 * every other error status goes to onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the house alert list to the callback.
 * Any 2xx with a body is success; 401 and 400 error bodies are parsed as NEOLAlertsResponse.
 */
public final class AlertsCallback implements Callback<NEOLAlertsResponse> {
    final RemoteDataSource.Callback callback;

    AlertsCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLAlertsResponse> call, Throwable t) {
        // Retrofit calls this when no HTTP response was obtained or the success body could not be
        // converted.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLAlertsResponse> call, Response<NEOLAlertsResponse> response) {
        try {
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    // Parsing a 401 payload into the alerts type lets the callback read the
                    // server's fields. A null parse result, as for an empty body, goes to onError
                    // instead.
                    NEOLAlertsResponse result = new Gson().fromJson(response.errorBody().string(), NEOLAlertsResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLAlertsResponse result = new Gson().fromJson(response.errorBody().string(), NEOLAlertsResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    // Other statuses, such as 403 or 500, are reported without reading the body.
                    callback.onError();
                }
            } else {
                // A success reply whose body converted to null, such as 204, lands here as a
                // connection error.
                callback.onErrorConnection();
            }
        } catch (IOException e) {
            // Rethrown unchecked, so it leaves onResponse and is not turned into an onFailure
            // call.
            throw new RuntimeException(e);
        }
    }
}
