/*
 * Delivers the result of the saved card request to RemoteDataSource.Callback and calls at most one
 * of its methods per reply. The branch is chosen by which of body and errorBody is present and,
 * for error bodies, by the status code. 401 and 400 payloads are deserialized before being passed
 * on.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the saved credit card list to the callback.
 * Any 2xx with a body is success; 401 and 400 error bodies are parsed as NEOLCreditCardsResponse.
 */
public final class CreditCardsCallback implements Callback<NEOLCreditCardsResponse> {
    final RemoteDataSource.Callback callback;

    CreditCardsCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLCreditCardsResponse> call, Throwable t) {
        // Every failure is reported as a connection error, whatever the Throwable is.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLCreditCardsResponse> call, Response<NEOLCreditCardsResponse> response) {
        try {
            if (response.body() != null) {
                // Retrofit fills body only for 2xx replies, so this branch handles successful card
                // lists.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }
            } else if (response.errorBody() != null) {
                if (response.code() == 401) {
                    NEOLCreditCardsResponse result = new Gson().fromJson(response.errorBody().string(), NEOLCreditCardsResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                } else if (response.code() == 400) {
                    // For example, a 400 with the body {} parses to an object with default fields
                    // and goes to onErrorBadRequest, while an empty 400 body parses to null and
                    // goes to onError.
                    NEOLCreditCardsResponse result = new Gson().fromJson(response.errorBody().string(), NEOLCreditCardsResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                } else {
                    callback.onError();
                }
            } else {
                // A 2xx reply with no converted body, such as 204, is treated as a connection
                // error.
                callback.onErrorConnection();
            }
        } catch (IOException e) {
            // The checked IOException from reading the error body is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
