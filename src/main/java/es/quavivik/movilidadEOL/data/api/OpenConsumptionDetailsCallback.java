/*
 * Reports the result of a Retrofit call for NEOLConsumptionDetailsResponse to a
 * MovilidadRepository.Callback. A failed call, and a reply with no body of either kind, go to
 * onErrorWithType with ErrorType.NONE instead of a connection-error method. A 2xx body goes to
 * onSuccess. For 401 and 400, Gson parses the error body as NEOLBaseResponse and passes it to
 * onErrorAuthentication or onErrorBadRequest, or to onError when the parse gives null. Remaining
 * codes that have an error body end in onError.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse;
import es.quavivik.movilidadEOL.MovilidadRepository;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reenvía al callback la respuesta del detalle de consumo según el código HTTP.
 */
public final class OpenConsumptionDetailsCallback implements Callback<NEOLConsumptionDetailsResponse> {
    final MovilidadRepository.Callback $callback;

    OpenConsumptionDetailsCallback(MovilidadRepository.Callback callback) {
        super();
        this.$callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLConsumptionDetailsResponse> call, Throwable t) {
        // A failed call is reported with ErrorType.NONE.
        this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLConsumptionDetailsResponse> call, Response<NEOLConsumptionDetailsResponse> response) {
        // Typed as Object because it holds the Gson result, which is cast to NEOLBaseResponse in
        // the 401 and 400 branches.
        Object fromJson;
        // ResponseBody.string() declara IOException
        try {
            if (response.body() != null) {
                if (response.isSuccessful()) {
                    this.$callback.onSuccess(response.body());
                }
            } else if (response.errorBody() == null) {
                this.$callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
            } else if (response.code() == 401) {
                fromJson = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                if (fromJson == null) this.$callback.onError(); else this.$callback.onErrorAuthentication((NEOLBaseResponse) fromJson);
            } else if (response.code() == 400) {
                fromJson = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                if (fromJson == null) this.$callback.onError(); else this.$callback.onErrorBadRequest((NEOLBaseResponse) fromJson);
            } else {
                this.$callback.onError();
            }
        } catch (IOException e) {
            // An IOException while reading the error body leaves as an unchecked exception, and
            // the callback gets no call.
            throw new RuntimeException(e);
        }
    }
}
