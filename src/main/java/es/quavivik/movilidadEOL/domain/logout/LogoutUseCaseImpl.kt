/*
 * Turns a logout request into a call on the shared MovilidadRepository instance. The caller's
 * LogoutCallback is wrapped in an adapter that casts each server response to NEOLBaseResponse and
 * turns every typed error into a connection error.
 */
package es.quavivik.movilidadEOL.domain.logout

import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

class LogoutUseCaseImpl : LogoutUseCase {
    private val api = MovilidadRepository.getInstance()

    override fun logout(callback: LogoutUseCase.LogoutCallback) {
        // With no repository instance, logout returns at once and no callback method ever runs.
        api ?: return
        api.logoutUniqueId(LogoutRepositoryCallback(callback))
    }

    class LogoutRepositoryCallback(
        private val callback: LogoutUseCase.LogoutCallback
    ) : MovilidadRepository.Callback {

        override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
            callback.onErrorConnection()
        }

        override fun onError() = callback.onError()

        override fun onErrorAuthentication(response: Any?) = callback.onErrorAuthentication(response as NEOLBaseResponse)

        override fun onErrorBadRequest(response: Any?) = callback.onErrorBadRequest(response as NEOLBaseResponse)

        override fun onSuccess(response: Any?) = callback.onSuccess(response as NEOLBaseResponse)
    }
}
