/*
 * Maps a Retrofit reply for an account add or modify request onto at most one
 * RemoteDataSource.Callback method. onFailure covers calls that never produced a response.
 * onResponse branches first on whether a converted body exists, then on the error body and the
 * status code. Error payloads are parsed with a new Gson into the same type as a success.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the result of adding or modifying a bank account to the callback.
 * Any 2xx with a body is success; 401 and 400 error bodies are parsed as NEOLAddModifyAccountResponse.
 */
public final class AddModifyAccountCallback implements Callback<NEOLAddModifyAccountResponse> {
    final RemoteDataSource.Callback callback;

    AddModifyAccountCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLAddModifyAccountResponse> call, Throwable t) {
        // Network failures and conversion failures both arrive here, and all are reported as a
        // connection error.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLAddModifyAccountResponse> call, Response<NEOLAddModifyAccountResponse> response) {
        try {
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    // string() reads and closes the error body, so it is read once in each branch.
                    // Empty input yields null from Gson, which goes to onError. Malformed JSON
                    // throws an unchecked JsonSyntaxException out of onResponse.
                    NEOLAddModifyAccountResponse result = new Gson().fromJson(response.errorBody().string(), NEOLAddModifyAccountResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    NEOLAddModifyAccountResponse result = new Gson().fromJson(response.errorBody().string(), NEOLAddModifyAccountResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } else {
                // Reached for a successful reply without a body, such as 204.
                callback.onErrorConnection();
            }
        } catch (IOException e) {
            // Only string() throws IOException, and wrapping it lets it escape onResponse instead
            // of reaching onFailure.
            throw new RuntimeException(e);
        }
    }
}
