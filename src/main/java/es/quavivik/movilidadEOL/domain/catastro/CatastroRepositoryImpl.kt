/*
 * Sends property lookups and authentication from CatastroUseCase to the CatastroService singleton.
 * Each call wraps the caller's listener in a callback that casts the result, stores it through
 * ResponseCache and then forwards it. The service callback has only two outcomes: success, and an
 * error with no payload.
 */
package es.quavivik.movilidadEOL.domain.catastro

import cache.ResponseCache
import es.quavivik.movilidadEOL.data.catastro.CatastroService
import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationRequest
import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationResponse
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleRequest
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleResponse

class CatastroRepositoryImpl : CatastroUseCase {
    private val authentication = CatastroService.getInstance()

    /**
     * The token goes to inmuebles exactly as given; this class neither obtains it nor checks it.
     */
    override fun fetchPropertyData(token: String, inmuebleRequest: InmuebleRequest, callback: CatastroUseCase.CatastroCallback) {
        authentication.inmuebles(token, inmuebleRequest, InmuebleCallback(callback))
    }

    override fun authenticate(authenticationRequest: AuthenticationRequest, callback: CatastroUseCase.CatastroCallback) {
        authentication.authentication(authenticationRequest, AuthenticationCallback(callback))
    }

    companion object {
        private class AuthenticationCallback(private val callbacks: CatastroUseCase.CatastroCallback):
            CatastroService.CatastroCallback {
            override fun onSuccess(`object`: Any?) {
                // If the result is null or another type, this cast throws before the cache or the
                // listener is reached.
                val response = `object` as AuthenticationResponse
                ResponseCache.saveAuthentication(response)
                callbacks.onSuccess(response)
            }

            /**
             * No error detail exists at this level, so the listener learns only that the call
             * failed.
             */
            override fun onError() {
                callbacks.onError()
            }
        }

        private class InmuebleCallback(private val callbacks: CatastroUseCase.CatastroCallback): CatastroService.CatastroCallback {
            override fun onSuccess(`object`: Any?) {
                // A successful lookup is saved through saveInmueble before the caller is notified.
                val response = `object` as InmuebleResponse
                ResponseCache.saveInmueble(response)
                callbacks.onSuccess(response)
            }

            override fun onError() {
                callbacks.onError()
            }
        }
    }
}
