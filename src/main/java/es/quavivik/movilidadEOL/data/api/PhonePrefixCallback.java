package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.data.models.register.NEOLPhonePrefixResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase auxiliar para recuperar los prefijos telefónicos.
 */
public final class PhonePrefixCallback implements Callback<NEOLPhonePrefixResponse> {

    final RemoteDataSource.Callback callback;

    PhonePrefixCallback(RemoteDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NEOLPhonePrefixResponse> call, Throwable t) {
        // Every transport failure, whatever its cause, is reported as a connection error.
        callback.onErrorConnection();
    }

    @Override
    public void onResponse(Call<NEOLPhonePrefixResponse> call, Response<NEOLPhonePrefixResponse> response) {
        NEOLPhonePrefixResponse phonePrefixResponse;
        // Se recoge el objeto
        if (response.body() != null) {
            // Any 2xx with a body is reported as success.
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                try {
                    // string() consumes the error body, so it can be read only once. Gson returns
                    // null for an empty body, which is reported through onError.
                    phonePrefixResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLPhonePrefixResponse.class);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (phonePrefixResponse == null) callback.onError(); else callback.onErrorAuthentication(phonePrefixResponse);
            } else if (response.code() == 400) {
                try {
                    phonePrefixResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLPhonePrefixResponse.class);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (phonePrefixResponse == null) callback.onError(); else callback.onErrorBadRequest(phonePrefixResponse);
            } else {
                callback.onError();
            }
        } else {
            // A 2xx with no converted body ends up here, e.g. a 204, which Retrofit delivers with
            // a null body.
            callback.onErrorConnection();
        }
    }
}
