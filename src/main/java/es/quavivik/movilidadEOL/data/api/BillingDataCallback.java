/*
 * Routes the outcome of a request whose success body is NEOLBillingDataResponse to a
 * RemoteDataSource.Callback. A converted success body goes to onSuccess. The 401 and 400 error
 * bodies are decoded as NEOLBaseResponse, not as the success type, and handed to
 * onErrorAuthentication or onErrorBadRequest, or to onError when decoding yields null. Other error
 * statuses give onError. Transport failures and responses with neither body give
 * onErrorConnection.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.register.NEOLBillingDataResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxiliar para recuperar los datos de facturación.
 */
public final class BillingDataCallback implements Callback<NEOLBillingDataResponse> {

    final RemoteDataSource.Callback callback;

    BillingDataCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLBillingDataResponse> call, Throwable t) {
        // The Throwable is ignored, so every failure, a timeout included, ends in
        // onErrorConnection.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLBillingDataResponse> call, Response<NEOLBillingDataResponse> response) {
        // Typed as the base response because only error bodies are decoded into it, never the
        // billing data type.
        NEOLBaseResponse billingDataResponse;
        // Se recoge el objeto
        if (response.body() != null) {
            if (response.isSuccessful()) {
                // Any 2xx with a body is reported as success.
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // Only 401 and 400 bodies are decoded. The two branches differ just in which method
            // receives the parsed value.
            if (response.code() == 401) {
                try {
                    // string() consumes the error body, so it can be read only once. Gson turns an
                    // empty body into null, which is reported through onError.
                    billingDataResponse = new Gson().fromJson(
                            response.errorBody() != null ? response.errorBody().string() : null,
                            NEOLBaseResponse.class
                    );
                } catch (IOException e) {
                    // An IOException while reading leaves the callback uncalled and propagates as
                    // an unchecked exception from onResponse.
                    throw new RuntimeException(e);
                }
                if (billingDataResponse == null) callback.onError(); else callback.onErrorAuthentication(billingDataResponse);
            } else if (response.code() == 400) {
                try {
                    billingDataResponse = new Gson().fromJson(
                            response.errorBody() != null ? response.errorBody().string() : null,
                            NEOLBaseResponse.class
                    );
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (billingDataResponse == null) callback.onError(); else callback.onErrorBadRequest(billingDataResponse);
            } else {
                // Any other non-2xx status, for example 403 or 500, is reported without reading
                // its body.
                callback.onError();
            }
        } else {
            // A response with no body and no error body, such as a 204 whose converted body is
            // null, is treated as a connection error.
            callback.onErrorConnection();
        }
    }
}
