/*
 * Sends app version checks to the shared MovilidadRepository. checkVersion passes the version
 * along with an adapter. The adapter turns the repository's generic callbacks into VersionChecker
 * callbacks and casts each untyped response to the version-control model.
 */
package es.quavivik.movilidadEOL.domain.version

import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.models.version.NEOLVersionControlResponse

/**
 * Repository implementation for version checking operations.
 */
class VersionCheckRepository : VersionChecker {

    /**
     * When getInstance yields null, checkVersion does nothing and the callback is never invoked.
     */
    private val apiService: MovilidadRepository? = MovilidadRepository.getInstance()

    override fun checkVersion(appVersion: String, callback: VersionChecker.VersionCallback) {
        apiService?.checkAppVersion(appVersion, VersionCallbackAdapter(callback))
    }

    private class VersionCallbackAdapter(
        private val callback: VersionChecker.VersionCallback
    ) : MovilidadRepository.Callback {

        override fun onError() {
            callback.onError()
        }

        /**
         * The error type is dropped, so both repository error paths reach the caller as the same
         * onError.
         */
        override fun onErrorWithType(errorType: MovilidadRepository.ErrorType) {
            callback.onError()
        }

        override fun onSuccess(response: Any?) {
            // The cast requires the response to be a NEOLVersionControlResponse before it is
            // passed on.
            val versionResponse = response as NEOLVersionControlResponse
            callback.onSuccess(versionResponse)
        }

        override fun onErrorAuthentication(response: Any?) {
            val versionResponse = response as NEOLVersionControlResponse
            callback.onErrorAuthentication(versionResponse)
        }

        override fun onErrorBadRequest(response: Any?) {
            val versionResponse = response as NEOLVersionControlResponse
            callback.onErrorAuthentication(versionResponse)
        }
    }
}
