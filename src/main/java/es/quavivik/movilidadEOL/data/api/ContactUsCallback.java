/*
 * Maps a Retrofit reply carrying NEOLContactUsResponse onto a MovilidadRepository.Callback. The
 * typed body is used only for onSuccess. For 401 and 400, the error body is parsed as the generic
 * NEOLBaseResponse rather than the contact-us type and passed to the authentication or bad-request
 * handler. Other error codes give onError. Replies with neither body, and failed calls, give
 * onErrorWithType(ErrorType.NONE).
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactUsResponse;

import lombok.SneakyThrows;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactUsCallback implements Callback<NEOLContactUsResponse> {

    /**
     * Repository listener shared by every reply this instance handles; it is set once in the
     * constructor.
     */
    final MovilidadRepository.Callback callback;

    ContactUsCallback(MovilidadRepository.Callback callback) {
        this.callback = callback;
    }

    /**
     * SneakyThrows lets an IOException from string() leave onResponse unchecked.
     */
    @SneakyThrows
    @Override
    public void onResponse(Call<NEOLContactUsResponse> call, Response<NEOLContactUsResponse> response) {
        if (response.body() != null) {
            if (response.isSuccessful())
                callback.onSuccess(response.body());

        } else if (response.errorBody() != null) {
            if (response.code() == 401) {
                ResponseBody eBody = response.errorBody();
                if (eBody != null) {
                    // string() consumes and closes the body. An empty 401 body yields null and is
                    // reported as onError; a JSON object reaches onErrorAuthentication.
                    NEOLBaseResponse result = new Gson().fromJson(eBody.string(), NEOLBaseResponse.class);
                    if (result == null) callback.onError(); else callback.onErrorAuthentication(result);
                }
            } else if (response.code() == 400) {
                ResponseBody eBody = response.errorBody();
                if (eBody != null) {
                    NEOLBaseResponse result = new Gson().fromJson(eBody.string(), NEOLBaseResponse.class);
                    // As with 401, empty text gives null and onError, while parsed JSON goes to
                    // onErrorBadRequest.
                    if (result == null) callback.onError(); else callback.onErrorBadRequest(result);
                }
            } else {
                // Example: a 403 or 500 with any error body ends here, without its text being
                // read.
                callback.onError();
            }
        } else {
            // called with the interface's default argument
            callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
        }
    }

    @Override
    public void onFailure(Call<NEOLContactUsResponse> call, Throwable t) {
        // The Throwable is not inspected; every failure gets the same ErrorType.NONE report.
        callback.onErrorWithType(MovilidadRepository.ErrorType.NONE);
    }
}
