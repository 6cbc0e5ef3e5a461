/*
 * Passes the outcome of a request typed NEOLRemoveAccountChangeAccountResponse to a
 * RemoteDataSource.Callback, using that type for both the success body and the decoded 401 and 400
 * error bodies. Success bodies go to onSuccess. Decoded 401 and 400 bodies go to
 * onErrorAuthentication and onErrorBadRequest, or to onError when Gson returns null. Other error
 * statuses give onError, while transport failures and responses with neither body give
 * onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountChangeAccountResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxilizar para eliminar cuenta existente
 */
public final class RemoveAccountCallback implements Callback<NEOLRemoveAccountChangeAccountResponse> {

    final RemoteDataSource.Callback callback;

    RemoveAccountCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLRemoveAccountChangeAccountResponse> call, Throwable t) {
        // The failure's Throwable is not inspected; every failure maps to onErrorConnection.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLRemoveAccountChangeAccountResponse> call, Response<NEOLRemoveAccountChangeAccountResponse> response) {
        NEOLRemoveAccountChangeAccountResponse removeAccountChangeAccountResponse;
        // Se recoge el objeto
        if (response.body() != null) {
            // Any 2xx with a body is reported as success.
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                try {
                    // string() drains the error body, so it is read only once. An empty body
                    // decodes to null and is sent to onError.
                    removeAccountChangeAccountResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLRemoveAccountChangeAccountResponse.class);
                } catch (IOException e) {
                    // A read failure surfaces as an unchecked exception, and no callback method is
                    // called.
                    throw new RuntimeException(e);
                }
                if (removeAccountChangeAccountResponse == null) callback.onError(); else callback.onErrorAuthentication(removeAccountChangeAccountResponse);
            } else if (response.code() == 400) {
                try {
                    removeAccountChangeAccountResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLRemoveAccountChangeAccountResponse.class);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (removeAccountChangeAccountResponse == null) callback.onError(); else callback.onErrorBadRequest(removeAccountChangeAccountResponse);
            } else {
                // Error statuses other than 401 and 400, such as 500, are reported without reading
                // their body.
                callback.onError();
            }
        } else {
            // A response with no body and no error body, as for a 204 whose converted body is
            // null, counts as a connection failure.
            callback.onErrorConnection();
        }
    }
}
