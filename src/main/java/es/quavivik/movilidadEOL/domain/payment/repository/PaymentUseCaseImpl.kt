/*
 * Sends six payment operations to the shared RemoteDataSource and relays each outcome to the
 * caller's PaymentUseCase.PaymentCallback: fetching payment data, removing a credit card,
 * replacing an account by a new or an existing one, removing an account, and adding or modifying
 * one. Every method passes its request to the matching repository call together with an anonymous
 * callback. On success, five methods cast the response, run a PaymentResponseChecker validation on
 * it and only then forward it. addModifyAccount forwards its success without validation. Error
 * results are forwarded one to one. The class holds no state beyond the repository reference, so
 * the methods can be called in any order.
 */
package es.quavivik.movilidadEOL.domain.payment.repository

import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountChangeAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountInitResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveCreditCardRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByExistingAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByNewAccountRequest

//********* PaymentUseCaseImpl es la encargada de ser la implementación de PaymentUseCase ************************

class PaymentUseCaseImpl : PaymentUseCase {

    /**
     * One RemoteDataSource instance is taken when this object is built and is reused by every operation
     * below.
     */
    private val repository = RemoteDataSource.getInstance()

    /**
     * Each operation adapts the untyped RemoteDataSource.Callback to PaymentUseCase.PaymentCallback,
     * casting the Any? response to the type that belongs to that request.
     */
    override fun getPaymentData(
        paymentDataRequest: NEOLPaymentDataRequest,
        callback: PaymentUseCase.PaymentCallback
    ) =
        repository.getPaymentData(paymentDataRequest, object : RemoteDataSource.Callback {
            // Payload-less errors pass straight through, so the caller gets no response object in
            // this case.
            override fun onError() = callback.onError()

            override fun onSuccess(response: Any?) {
                // The cast throws if the data source hands over null or another type, and then
                // neither validation nor the caller's onSuccess runs.
                val paymentDataResponse = response as NEOLPaymentDataResponse
                // Validation comes before the caller hears of success; if it throws,
                // callback.onSuccess is never reached.
                PaymentResponseChecker.validatePaymentDataResponse(paymentDataResponse)

                callback.onSuccess(paymentDataResponse)
            }

            // Only this operation casts its error bodies to NEOLPaymentDataResponse; the other
            // five use NEOLBaseResponse.
            override fun onErrorAuthentication(response: Any?) =
                callback.onErrorAuthentication(response as NEOLPaymentDataResponse)

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLPaymentDataResponse)
            }

            override fun onErrorConnection() {
                // Connection failures keep their own method instead of being folded into onError,
                // so the caller receives them separately.
                callback.onErrorConnection()
            }
        })

    override fun removeCreditCard(
        removeCreditCardRequest: NEOLRemoveCreditCardRequest,
        callback: PaymentUseCase.PaymentCallback
    ) =
        repository.removeCreditCard(removeCreditCardRequest, object : RemoteDataSource.Callback {
            override fun onError() = callback.onError()

            override fun onSuccess(response: Any?) {
                val baseResponse = response as NEOLBaseResponse
                // A card removal yields only a NEOLBaseResponse, so the caller gets no
                // card-specific data on success.
                PaymentResponseChecker.validateBaseResponse(baseResponse)

                callback.onSuccess(baseResponse)
            }

            override fun onErrorAuthentication(response: Any?) =
                callback.onErrorAuthentication(response as NEOLBaseResponse)

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })

    override fun replaceByNewAccount(
        modifyDomiciliationContractRequest: NEOLReplaceByNewAccountRequest,
        callback: PaymentUseCase.PaymentCallback
    ) =
        repository.replaceByNewAccount(modifyDomiciliationContractRequest, object : RemoteDataSource.Callback {
            override fun onError() = callback.onError()

            override fun onSuccess(response: Any?) {
                // Success is cast to NEOLRemoveAccountChangeAccountResponse, the same type
                // replaceByExistingAccount uses, while error bodies fall back to NEOLBaseResponse.
                val changeAccountResponse = response as NEOLRemoveAccountChangeAccountResponse
                // The change-account response goes through the same base-response check that
                // removeCreditCard uses, not a dedicated one.
                PaymentResponseChecker.validateBaseResponse(changeAccountResponse)

                callback.onSuccess(changeAccountResponse)
            }

            override fun onErrorAuthentication(response: Any?) =
                callback.onErrorAuthentication(response as NEOLBaseResponse)

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })

    override fun removeAccount(
        removeAccountRequest: NEOLRemoveAccountRequest,
        callback: PaymentUseCase.PaymentCallback
    ) =
        repository.removeAccount(removeAccountRequest, object : RemoteDataSource.Callback {
            override fun onError() = callback.onError()

            override fun onSuccess(response: Any?) {
                // Account removal yields NEOLRemoveAccountInitResponse, a different type from the
                // change-account response of the two replace operations.
                val removeAccountInitResponse = response as NEOLRemoveAccountInitResponse
                PaymentResponseChecker.validateBaseResponse(removeAccountInitResponse)

                callback.onSuccess(removeAccountInitResponse)
            }

            override fun onErrorAuthentication(response: Any?) =
                callback.onErrorAuthentication(response as NEOLBaseResponse)

            override fun onErrorBadRequest(response: Any?) {
                // As in the other account operations, a null error body makes this cast throw,
                // because the target type is non-nullable.
                callback.onErrorBadRequest(response as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })

    override fun addModifyAccount(
        addModifyAccountRequest: NEOLAddModifyAccountRequest,
        callback: PaymentUseCase.PaymentCallback
    ) =
        repository.addModifyAccount(addModifyAccountRequest, object : RemoteDataSource.Callback {
            override fun onError() = callback.onError()

            // This success path forwards the cast response with no PaymentResponseChecker call,
            // unlike the other five operations.
            override fun onSuccess(response: Any?) =
                callback.onSuccess(response as NEOLAddModifyAccountResponse)

            override fun onErrorAuthentication(response: Any?) =
                callback.onErrorAuthentication(response as NEOLBaseResponse)

            override fun onErrorBadRequest(response: Any?) {
                // Error bodies are cast to NEOLBaseResponse even though success uses
                // NEOLAddModifyAccountResponse.
                callback.onErrorBadRequest(response as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })

    override fun replaceByExistingAccount(
        modifyDomiciliationContractRequest: NEOLReplaceByExistingAccountRequest,
        callback: PaymentUseCase.PaymentCallback
    ) =
        repository.replaceByExisitingAccount(
            modifyDomiciliationContractRequest,
            object : RemoteDataSource.Callback {
                // The repository method called here is replaceByExisitingAccount, spelled as the
                // data source declares it; the callback otherwise mirrors replaceByNewAccount.
                override fun onError() = callback.onError()

                override fun onSuccess(response: Any?) {
                    val changeAccountResponse = response as NEOLRemoveAccountChangeAccountResponse
                    // The same validate-then-forward order as replaceByNewAccount applies, so a
                    // failed check stops the success notification.
                    PaymentResponseChecker.validateBaseResponse(changeAccountResponse)

                    callback.onSuccess(changeAccountResponse)
                }

                override fun onErrorAuthentication(response: Any?) =
                    callback.onErrorAuthentication(response as NEOLBaseResponse)

                override fun onErrorBadRequest(response: Any?) {
                    callback.onErrorBadRequest(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    // This is the last of the five callback paths; every path ends in exactly one
                    // call on the caller's callback.
                    callback.onErrorConnection()
                }
            })
}
