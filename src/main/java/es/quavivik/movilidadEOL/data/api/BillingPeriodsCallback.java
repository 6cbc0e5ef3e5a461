/*
 * Turns the result of a request whose success body is NEOLBillingPeriodsResponse into calls on a
 * MovilidadRepository.Callback. Success bodies reach onSuccess. The 401 and 400 error bodies are
 * decoded as NEOLBaseResponse and reach onErrorAuthentication or onErrorBadRequest, falling back
 * to onError when decoding yields null. Transport failures and responses with no body at all are
 * reported through onErrorWithType with ErrorType.NONE rather than as a connection error.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxilizar para recuperar los meses de facturación.
 */
public final class BillingPeriodsCallback implements Callback<NEOLBillingPeriodsResponse> {

    /**
     * Its onErrorWithType is used for transport failures and bodiless responses; the other methods
     * carry server outcomes.
     */
    final MovilidadRepository.Callback callback;

    BillingPeriodsCallback(MovilidadRepository.Callback callback) {
        this.callback = callback;
    }

    /**
     * The Throwable's type and message are not examined, so every failure maps to the same error
     * type.
     */
    @Override
    public void onFailure(Call<NEOLBillingPeriodsResponse> call, Throwable t) {
        // Tipo de error por defecto
        callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLBillingPeriodsResponse> call, Response<NEOLBillingPeriodsResponse> response) {
        NEOLBaseResponse billingPeriodsResponse;
        // Se recoge el objeto
        if (response.body() != null) {
            if (response.isSuccessful()) {
                // Any 2xx with a body is reported as success.
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                try {
                    // string() consumes the body, so it is read only once. An empty body decodes
                    // to null and ends in onError.
                    billingPeriodsResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                } catch (IOException e) {
                    // Wrapping the IOException means a read failure propagates out of onResponse
                    // and no callback method runs.
                    throw new RuntimeException(e);
                }
                if (billingPeriodsResponse == null) callback.onError(); else callback.onErrorAuthentication(billingPeriodsResponse);
            } else if (response.code() == 400) {
                try {
                    billingPeriodsResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (billingPeriodsResponse == null) callback.onError(); else callback.onErrorBadRequest(billingPeriodsResponse);
            } else {
                // Statuses other than 401 and 400 are reported with onError, and their body is
                // left unread.
                callback.onError();
            }
        } else {
            // Tipo de error por defecto
            callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }
}
