/*
 * Completes a NEOLBaseResponse call with no effect. Both methods only run Kotlin null checks on
 * their arguments, so no listener learns of a success, an error status or a network failure.
 */
package es.quavivik.movilidadEOL.data.api;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Ignores both the result and any failure of the call.
public final class EmptyBaseResponseCallback implements Callback<NEOLBaseResponse> {

    EmptyBaseResponseCallback() {
        super();
    }

    @Override
    public void onFailure(Call<NEOLBaseResponse> call, Throwable t) {
        // Throws if Retrofit passes a null argument; otherwise the method returns at once.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public void onResponse(Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }
}
