package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the result of adding or modifying a bank account to the callback.
 * Only a 200 with a body is success; 401 and 400 error bodies are parsed as NEOLAddModifyAccountResponse.
 */
public final class AddModifyAccountCallback implements Callback<NEOLAddModifyAccountResponse> {
    final ApiService2.Callback callback;

    AddModifyAccountCallback(ApiService2.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLAddModifyAccountResponse> call, Throwable t) {
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLAddModifyAccountResponse> call, Response<NEOLAddModifyAccountResponse> response) {
        try {
            if (response.body() != null) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    callback.onErrorAuthentication(new Gson().fromJson(response.errorBody().string(), NEOLAddModifyAccountResponse.class));
                } else if (response.code() == 400) {
                    callback.onErrorBadRequest(new Gson().fromJson(response.errorBody().string(), NEOLAddModifyAccountResponse.class));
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
