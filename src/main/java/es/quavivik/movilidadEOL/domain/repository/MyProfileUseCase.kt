/*
 * Serves profile operations by forwarding each request to one of two backends and wrapping the
 * caller's DataCallback in an adapter made for that operation. Alias or phone validation, password
 * change, contact data reads and updates, OTP resend and alias change go to RemoteDataSource.
 * Social network linking, unlinking and link notification go to MovilidadRepository, whose
 * instance may be null. Each adapter casts the Any? response on every result path to a concrete
 * response type before handing it on, and most success paths pass the cast response through a
 * DataResponseChecker method first. Both backend instances are fetched once, when the use case is
 * built.
 */
package es.quavivik.movilidadEOL.domain.repository

import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest

class MyProfileUseCase : DataUseCase {
    /**
     * Fetched once at construction and used without a null check, unlike api below.
     */
    private val repository = RemoteDataSource.getInstance()
    /**
     * May be null; the three social network methods check it and return without calling any
     * callback method when it is.
     */
    private val api = MovilidadRepository.getInstance()

    override fun validateAliasOrPhone(
        userId: String?,
        alias: String?,
        phone: String?,
        email: String?,
        callback: DataUseCase.DataCallback
    ) {
        // All four identity fields are nullable and are forwarded as given; the result comes back
        // through ValidateAliasCallback.
        repository.uniqueIdValidateAliasOrPhone(userId, alias, phone, email, ValidateAliasCallback(callback))
    }

    override fun updatePassword(password: String, callback: DataUseCase.DataCallback) {
        // The new password goes to RemoteDataSource as given, and the result is handled by
        // UpdatePasswordCallback.
        repository.uniqueIdUptadePassword(password, UpdatePasswordCallback(callback))
    }

    override fun unlinkSocialNetwork(socialNetwork: String, callback: DataUseCase.DataCallback) {
        api ?: return
        api.unlinkSocialNetwork(socialNetwork, UnlinkSocialNetworkCallback(callback))
    }

    override fun notifySocialNetworkLinked(
        socialNetwork: String,
        token: String,
        callback: DataUseCase.DataCallback
    ) {
        api ?: return
        // The token travels with the network name, and the result goes through
        // LinkSocialNetworkWithTokenCallback, whose success path has no checker step.
        api.notifySocialNetworkLinked(socialNetwork, token, LinkSocialNetworkWithTokenCallback(callback))
    }

    override fun linkSocialNetwork(socialNetwork: String, callback: DataUseCase.DataCallback) {
        api ?: return
        api.linkSocialNetwork(socialNetwork, LinkSocialNetworkCallback(callback))
    }

    override fun getContactData(
        contactDataRequest: NEOLContactDataRequest,
        callback: DataUseCase.DataCallback
    ) {
        // Contact data has its own response type, so ContactDataCallback casts to
        // NEOLContactDataResponse on every path.
        repository.contactData(contactDataRequest, ContactDataCallback(callback))
    }

    override fun resendOtp(
        flowId: String,
        callback: DataUseCase.DataCallback
    ) {
        // The flowId is passed through as given; this class neither stores nor checks it.
        repository.uniqueIdProfileResendOtp(flowId, ResendOtpCallback(callback))
    }

    override fun changeAliasOrPhone(
        flowId: String,
        code: String,
        callback: DataUseCase.DataCallback
    ) {
        // Sends the flowId together with the code, and the result is handled like the other
        // base-response operations.
        repository.uniqueIdChangeAliasOrPhone(flowId, code, ChangeAliasCallback(callback))
    }

    override fun updateContactData(
        updateContactDataRequest: NEOLUpdateContactDataRequest,
        callback: DataUseCase.DataCallback
    ) {
        repository.updateContactData(updateContactDataRequest, UpdateContactDataCallback(callback))
    }

    /**
     * Adapts a RemoteDataSource callback to DataCallback. Responses arrive as Any? and are cast; a
     * null or differently typed response throws instead of reaching the callback.
     */
    class ResendOtpCallback(
        private val callback: DataUseCase.DataCallback
    ) : RemoteDataSource.Callback {

        override fun onError() = callback.onError()

        override fun onErrorAuthentication(response: Any?) = callback.onErrorAuthentication(response as NEOLBaseResponse)

        override fun onErrorBadRequest(response: Any?) = callback.onErrorBadRequest(response as NEOLBaseResponse)

        override fun onErrorConnection() = callback.onErrorConnection()

        /**
         * The bare cast statement throws on a mismatch and otherwise smart-casts response, so the
         * next two lines use it as NEOLBaseResponse. The checker must return before onSuccess is
         * reached, so the caller never receives a response that validateBaseResponse has not run
         * on.
         */
        override fun onSuccess(response: Any?) {
            response as NEOLBaseResponse
            DataResponseChecker.validateBaseResponse(response)
            callback.onSuccess(response)
        }
    }

    /**
     * Same adapter shape as ResendOtpCallback, used for validateAliasOrPhone.
     */
    class ValidateAliasCallback(
        private val callback: DataUseCase.DataCallback
    ) : RemoteDataSource.Callback {

        override fun onError() = callback.onError()

        override fun onErrorAuthentication(response: Any?) = callback.onErrorAuthentication(response as NEOLBaseResponse)

        override fun onErrorBadRequest(response: Any?) = callback.onErrorBadRequest(response as NEOLBaseResponse)

        override fun onErrorConnection() = callback.onErrorConnection()

        override fun onSuccess(response: Any?) {
            response as NEOLBaseResponse
            DataResponseChecker.validateBaseResponse(response)
            callback.onSuccess(response)
        }
    }

    /**
     * Same shape again, for updatePassword; each operation gets its own class even though the
     * bodies match.
     */
    class UpdatePasswordCallback(
        private val callback: DataUseCase.DataCallback
    ) : RemoteDataSource.Callback {

        override fun onError() = callback.onError()

        override fun onErrorAuthentication(response: Any?) = callback.onErrorAuthentication(response as NEOLBaseResponse)

        override fun onErrorBadRequest(response: Any?) = callback.onErrorBadRequest(response as NEOLBaseResponse)

        override fun onErrorConnection() = callback.onErrorConnection()

        override fun onSuccess(response: Any?) {
            response as NEOLBaseResponse
            DataResponseChecker.validateBaseResponse(response)
            callback.onSuccess(response)
        }
    }

    /**
     * Adapts MovilidadRepository.Callback, which reports typed errors through onErrorWithType
     * rather than onErrorConnection.
     */
    class UnlinkSocialNetworkCallback(
        private val callback: DataUseCase.DataCallback
    ) : MovilidadRepository.Callback {

        /**
         * Every ErrorType value collapses to onErrorConnection, and the type itself is dropped.
         */
        override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
            callback.onErrorConnection()
        }

        override fun onError() {
            callback.onError()
        }

        override fun onErrorAuthentication(response: Any?) {
            callback.onErrorAuthentication(response as NEOLBaseResponse)
        }

        override fun onErrorBadRequest(response: Any?) {
            callback.onErrorBadRequest(response as NEOLBaseResponse)
        }

        override fun onSuccess(response: Any?) {
            response as NEOLBaseResponse
            DataResponseChecker.validateBaseResponse(response)
            callback.onSuccess(response)
        }
    }

    class LinkSocialNetworkWithTokenCallback(
        private val callback: DataUseCase.DataCallback
    ) : MovilidadRepository.Callback {

        override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
            callback.onErrorConnection()
        }

        override fun onError() {
            callback.onError()
        }

        override fun onErrorAuthentication(response: Any?) {
            callback.onErrorAuthentication(response as NEOLBaseResponse)
        }

        override fun onErrorBadRequest(response: Any?) {
            callback.onErrorBadRequest(response as NEOLBaseResponse)
        }

        /**
         * Unlike the other success paths here, the response goes straight from the cast to the
         * caller with no DataResponseChecker call. A null or wrong-typed response still throws.
         */
        override fun onSuccess(response: Any?) {
            callback.onSuccess(response as NEOLBaseResponse)
        }
    }

    /**
     * Same as UnlinkSocialNetworkCallback, used for linkSocialNetwork.
     */
    class LinkSocialNetworkCallback(
        private val callback: DataUseCase.DataCallback
    ) : MovilidadRepository.Callback {

        override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
            callback.onErrorConnection()
        }

        override fun onError() {
            callback.onError()
        }

        override fun onErrorAuthentication(response: Any?) {
            callback.onErrorAuthentication(response as NEOLBaseResponse)
        }

        override fun onErrorBadRequest(response: Any?) {
            callback.onErrorBadRequest(response as NEOLBaseResponse)
        }

        override fun onSuccess(response: Any?) {
            response as NEOLBaseResponse
            DataResponseChecker.validateBaseResponse(response)
            callback.onSuccess(response)
        }
    }

    /**
     * Casts to NEOLContactDataResponse on every path, error paths included, so an error response
     * whose runtime type is only NEOLBaseResponse would fail the cast.
     */
    class ContactDataCallback(
        private val callback: DataUseCase.DataCallback
    ) : RemoteDataSource.Callback {

        override fun onError() = callback.onError()

        override fun onErrorAuthentication(response: Any?) = callback.onErrorAuthentication(response as NEOLContactDataResponse)

        override fun onErrorBadRequest(response: Any?) = callback.onErrorBadRequest(response as NEOLContactDataResponse)

        override fun onErrorConnection() = callback.onErrorConnection()

        override fun onSuccess(response: Any?) {
            response as NEOLContactDataResponse
            // Uses the contact-data checker, not validateBaseResponse.
            DataResponseChecker.validateContactDataResponse(response)
            callback.onSuccess(response)
        }
    }

    /**
     * Result adapter for changeAliasOrPhone, matching ResendOtpCallback line for line.
     */
    class ChangeAliasCallback(
        private val callback: DataUseCase.DataCallback
    ) : RemoteDataSource.Callback {

        override fun onError() = callback.onError()

        override fun onErrorAuthentication(response: Any?) = callback.onErrorAuthentication(response as NEOLBaseResponse)

        override fun onErrorBadRequest(response: Any?) = callback.onErrorBadRequest(response as NEOLBaseResponse)

        override fun onErrorConnection() = callback.onErrorConnection()

        override fun onSuccess(response: Any?) {
            response as NEOLBaseResponse
            DataResponseChecker.validateBaseResponse(response)
            callback.onSuccess(response)
        }
    }

    /**
     * Result adapter for updateContactData. Even though the request carries contact data,
     * responses are cast to NEOLBaseResponse, not NEOLContactDataResponse.
     */
    class UpdateContactDataCallback(
        private val callback: DataUseCase.DataCallback
    ) : RemoteDataSource.Callback {

        override fun onError() = callback.onError()

        override fun onErrorAuthentication(response: Any?) = callback.onErrorAuthentication(response as NEOLBaseResponse)

        override fun onErrorBadRequest(response: Any?) = callback.onErrorBadRequest(response as NEOLBaseResponse)

        override fun onErrorConnection() = callback.onErrorConnection()

        override fun onSuccess(response: Any?) {
            response as NEOLBaseResponse
            DataResponseChecker.validateBaseResponse(response)
            callback.onSuccess(response)
        }
    }
}
