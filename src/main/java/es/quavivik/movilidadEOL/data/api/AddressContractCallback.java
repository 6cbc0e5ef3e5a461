/*
 * Adapts one Retrofit call whose success body is NEOLAddressContractResponse to a
 * RemoteDataSource.Callback, so each response ends in at most one of its methods or in an
 * unchecked exception. Transport failures go to onErrorConnection, and a converted success body
 * goes to onSuccess. A 401 or 400 error body is decoded with Gson into the same response type and
 * passed to onErrorAuthentication or onErrorBadRequest. Any other error status goes to onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxiliar para recuperar las direcciones de contrato
 */
public final class AddressContractCallback implements Callback<NEOLAddressContractResponse> {

    /**
     * Receives every outcome. Transport failures and responses with no body at all both end in
     * onErrorConnection.
     */
    final RemoteDataSource.Callback callback;

    AddressContractCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLAddressContractResponse> call, Throwable t) {
        // The Throwable is not inspected, so timeouts and unreachable hosts are reported the same
        // way.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLAddressContractResponse> call, Response<NEOLAddressContractResponse> response) {
        NEOLAddressContractResponse addressContractResponse;
        // Se recoge el objeto
        if (response.body() != null) {
            // The body is non-null only for 2xx responses, and any 2xx with a body is reported as
            // success.
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // Error bodies are decoded only for 401 and 400. For example, a 500 skips decoding and
            // goes straight to onError.
            if (response.code() == 401) {
                try {
                    // string() reads the whole body and closes it. Gson returns null for an empty
                    // body, and the next check turns that into onError.
                    addressContractResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLAddressContractResponse.class);
                } catch (IOException e) {
                    // A read failure escapes onResponse unchecked, so the callback receives
                    // nothing.
                    throw new RuntimeException(e);
                }
                if (addressContractResponse == null) callback.onError(); else callback.onErrorAuthentication(addressContractResponse);
            } else if (response.code() == 400) {
                try {
                    addressContractResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLAddressContractResponse.class);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (addressContractResponse == null) callback.onError(); else callback.onErrorBadRequest(addressContractResponse);
            } else {
                callback.onError();
            }
        } else {
            // Reached when neither body is present, for example a 204 whose converted body is
            // null, and reported like a transport failure.
            callback.onErrorConnection();
        }
    }
}
