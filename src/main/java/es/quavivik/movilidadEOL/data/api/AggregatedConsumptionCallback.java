package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumptionResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxilizar para recuperar el consumo agregado.
 */
public final class AggregatedConsumptionCallback implements Callback<NEOLAggregatedConsumptionResponse> {

    /**
     * Unlike the RemoteDataSource-based callbacks, this one reports failures and empty successes
     * through onErrorWithType.
     */
    final MovilidadRepository.Callback callback;

    AggregatedConsumptionCallback(MovilidadRepository.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLAggregatedConsumptionResponse> call, Throwable t) {
        // Tipo de error por defecto
        callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }

    @Override
    public void onResponse(Call<NEOLAggregatedConsumptionResponse> call, Response<NEOLAggregatedConsumptionResponse> response) {
        NEOLBaseResponse aggregatedConsumptionResponse;
        // Se recoge el objeto
        if (response.body() != null) {
            if (response.isSuccessful()) {
                // Any 2xx with a body is reported as success.
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                try {
                    // Errors are parsed as NEOLBaseResponse. An empty body makes Gson return null,
                    // which is reported through onError.
                    aggregatedConsumptionResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (aggregatedConsumptionResponse == null) callback.onError(); else callback.onErrorAuthentication(aggregatedConsumptionResponse);
            } else if (response.code() == 400) {
                try {
                    aggregatedConsumptionResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (aggregatedConsumptionResponse == null) callback.onError(); else callback.onErrorBadRequest(aggregatedConsumptionResponse);
            } else {
                callback.onError();
            }
        } else {
            // Tipo de error por defecto
            callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }
}
