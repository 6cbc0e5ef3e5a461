/*
 * Backs the home screen by forwarding each fetch to a use case and turning every callback into a
 * post on one of its event fields, so screens can observe results and each kind of failure
 * separately. Most fetch methods pass an anonymous callback that casts the untyped result to the
 * expected response type before posting it. Pending-payment invoices work differently:
 * requestPendingInvoicesPerClient sends one request per client and counts outstanding calls in
 * pendingRequests. Each successful response is folded into pendingInvoices, and the merged result
 * is published only when the count reaches zero. fetchAlerts reads the server's alert settings and
 * pushes on/off flags to MarketingCloudManager.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import androidx.lifecycle.ViewModel

import es.quavivik.movilidadEOL.ErrorType
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.NEOLURLResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumptionResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLContractsByClient
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLInvoiceComparationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLMdsSuscriptionInfoResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLOfferRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesContract
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesHouse
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLClient
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCClientIdResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.alerts.AlertsUseCase
import es.quavivik.movilidadEOL.domain.UrlUseCase
import es.quavivik.movilidadEOL.domain.bills.InvoicesUseCase
import es.quavivik.movilidadEOL.domain.consumption.ConsumptionUseCase
import es.quavivik.movilidadEOL.domain.contract.ContractInfoUseCase
import es.quavivik.movilidadEOL.domain.mds.MdSUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.domain.pricing.SalesforceUseCase
import es.quavivik.movilidadEOL.domain.telemetry.TelemetryUseCase
import es.quavivik.movilidadEOL.services.push.MarketingCloudManager
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class InitHomeViewModel : ViewModel() {
    /**
     * Each collaborator is taken from its getInstance when the view model is built and kept for
     * the view model's lifetime.
     */
    private val contractDetailUseCase = ContractInfoUseCase.getInstance()
    private val billingUseCase = InvoicesUseCase.getInstance()
    private val consumptionUseCase = ConsumptionUseCase.getInstance()
    private val salesforceUseCase = SalesforceUseCase.getInstance()
    private val offerUseCase = UrlUseCase.getInstance()
    private val alertsUseCase = AlertsUseCase.getInstance()
    private val transactionUseCase = NeolTransactionSender.getInstance()
    private val mdsSubscriptionUseCase = MdSUseCase.getInstance()
    private val clientUseCase = TelemetryUseCase.getInstance()
    /**
     * Number of per-client pending-invoice calls still waiting for a callback.
     * requestPendingInvoicesPerClient sets it, and every callback lowers it by one whatever the
     * outcome, so checkPendingInvoices fires on the last one.
     */
    private var pendingRequests = 0
    /**
     * Merged result of the pending-invoice responses received so far; it stays null until the
     * first merge creates it.
     */
    private var pendingInvoices: NEOLPendingPaymentInvoicesResponse? = null

    /**
     * Returns the first alert of type 1, or null when the list is null, empty or has no such
     * alert. fetchAlerts uses the push flag of the match for the "FD" setting.
     */
    fun findFdAlert(items: List<NEOLAlert>?): NEOLAlert? {
        return items?.firstOrNull { it.alertType == 1 }
    }

    /**
     * Same search for type 2. A match feeds storeAlertExtraData, and no match turns "PD" off.
     */
    fun findPdAlert(items: List<NEOLAlert>?): NEOLAlert? {
        return items?.firstOrNull { it.alertType == 2 }
    }

    /**
     * Same search for type 3, whose push flag drives "ACA".
     */
    fun findAcaAlert(items: List<NEOLAlert>?): NEOLAlert? {
        return items?.firstOrNull { it.alertType == 3 }
    }

    /**
     * Same search for type 4, whose push flag drives "ASA".
     */
    fun findAsaAlert(items: List<NEOLAlert>?): NEOLAlert? {
        return items?.firstOrNull { it.alertType == 4 }
    }

    val salesforceClientId = SingleLiveEvent<NEOLSalesforceMCClientIdResponse>()

    val salesforceRegistration = SingleLiveEvent<NEOLSalesforceMCClientIdResponse>()


    /**
     * Success and failure events for fetchBillDetails. Failures that carry no server body post a
     * response built from two nulls.
     */
    val billDetailsEvent = SingleLiveEvent<NEOLBillDetailsResponse>()
    val billDetailsError = SingleLiveEvent<NEOLBillDetailsResponse>()

    /**
     * Every non-success path posts to billDetailsError. Bad-request and authentication failures
     * forward the server's body, while onError and any onStateChanged post an empty response. The
     * casts throw if the use case hands back null or a different type.
     */
    fun fetchBillDetails(neolBillDetailsRequest: NEOLBillDetailsRequest) {
        billingUseCase.getBillDetails(neolBillDetailsRequest, object : InvoicesUseCase.InvoicesCallback {

            override fun onError() {
                billDetailsError.postValue(NEOLBillDetailsResponse(null, null))
            }

            override fun onSuccess(result: Any?) {
                billDetailsEvent.postValue(result as NEOLBillDetailsResponse)
            }

            override fun onErrorBadRequest(result: Any?) {
                billDetailsError.postValue(result as NEOLBillDetailsResponse)
            }

            override fun onErrorAuthentication(result: Any?) {
                billDetailsError.postValue(result as NEOLBillDetailsResponse)
            }

            // Any ErrorType, timeouts included, ends up as the same empty error here.
            override fun onStateChanged(error: ErrorType) {
                billDetailsError.postValue(NEOLBillDetailsResponse(null, null))
            }

        })
    }

    /**
     * Success and failure events for fetchConsumptionDetails; failures without a body carry a
     * response built from two nulls.
     */
    val consumptionDetails = SingleLiveEvent<NEOLConsumptionDetailsResponse>()
    val consumptionDetailsError = SingleLiveEvent<NEOLConsumptionDetailsResponse>()

    /**
     * Uses the same split as fetchBillDetails, but through ConsumptionCallback, where a connection
     * failure arrives via onErrorConnection rather than onStateChanged.
     */
    fun fetchConsumptionDetails(neolConsumptionDetailsRequest: NEOLConsumptionDetailsRequest) {
        consumptionUseCase.getConsumptionDetails(neolConsumptionDetailsRequest, object : ConsumptionUseCase.ConsumptionCallback {

            override fun onError() {
                consumptionDetailsError.postValue(NEOLConsumptionDetailsResponse(null, null))
            }

            override fun onErrorConnection() {
                consumptionDetailsError.postValue(NEOLConsumptionDetailsResponse(null, null))
            }

            override fun onSuccess(result: Any?) {
                consumptionDetails.postValue(result as NEOLConsumptionDetailsResponse)
            }

            override fun onErrorBadRequest(result: Any?) {
                consumptionDetailsError.postValue(result as NEOLConsumptionDetailsResponse)
            }

            override fun onErrorAuthentication(result: Any?) {
                consumptionDetailsError.postValue(result as NEOLConsumptionDetailsResponse)
            }

        })
    }

    /**
     * One success event and four failure events, so the screen can tell authentication,
     * bad-request, generic and connection failures apart.
     */
    val contractDetail = SingleLiveEvent<NEOLContractDetailResponse>()
    val contractAuthError = SingleLiveEvent<NEOLBaseResponse>()
    val contractBadRequest = SingleLiveEvent<NEOLBaseResponse>()
    val contractError = SingleLiveEvent<NEOLBaseResponse>()
    val contractConnectionError = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * Authentication and bad-request callbacks forward the server body cast to NEOLBaseResponse.
     * onError and onErrorConnection carry no result, so they post a fresh default
     * NEOLBaseResponse.
     */
    fun fetchContractDetail(clientID: String, contractNumber: String) {
        contractDetailUseCase.fetchContractInfo(
            clientID,
            contractNumber,
            object : ContractInfoUseCase.ContractInfoCallback {

                override fun onSuccess(result: Any?) {
                    contractDetail.postValue(result as NEOLContractDetailResponse)
                }

                override fun onError() {
                    contractError.postValue(NEOLBaseResponse())
                }

                override fun onErrorConnection() {
                    contractConnectionError.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(result: Any?) {
                    contractAuthError.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(result: Any?) {
                    contractBadRequest.postValue(result as NEOLBaseResponse)
                }

            })
    }

    val aggregatedConsumption = SingleLiveEvent<NEOLAggregatedConsumptionResponse>()
    val aggregatedConsumptionAuthError = SingleLiveEvent<NEOLBaseResponse>()
    val aggregatedConsumptionBadRequest = SingleLiveEvent<NEOLBaseResponse>()
    val aggregatedConsumptionError = SingleLiveEvent<NEOLBaseResponse>()
    val aggregatedConsumptionConnectionError = SingleLiveEvent<NEOLBaseResponse>()
    /**
     * Routes the five callbacks the same way as fetchContractDetail, but through
     * getAggregatedConsumption.
     */
    fun fetchAggregatedConsumption(clientID: String, contractID: String) {
        consumptionUseCase.getAggregatedConsumption(
            clientID,
            contractID,
            object : ConsumptionUseCase.ConsumptionCallback {

                override fun onSuccess(result: Any?) {
                    aggregatedConsumption.postValue(result as NEOLAggregatedConsumptionResponse)
                }

                override fun onError() {
                    aggregatedConsumptionError.postValue(NEOLBaseResponse())
                }

                override fun onErrorConnection() {
                    aggregatedConsumptionConnectionError.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(result: Any?) {
                    aggregatedConsumptionAuthError.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(result: Any?) {
                    aggregatedConsumptionBadRequest.postValue(result as NEOLBaseResponse)
                }

            })
    }

    val happyRecommendation = SingleLiveEvent<NEOLHomeHappyRecommendationResponse>()
    val happyRecommendationAuthError = SingleLiveEvent<NEOLBaseResponse>()
    val happyRecommendationBadRequest = SingleLiveEvent<NEOLBaseResponse>()
    val happyRecommendationError = SingleLiveEvent<NEOLBaseResponse>()
    val happyRecommendationConnectionError = SingleLiveEvent<NEOLBaseResponse>()
    /**
     * Routes the five callbacks the same way as fetchContractDetail, but through
     * getHappyRecommendation.
     */
    fun fetchHappyRecommendation(clientID: String, contractID: String) {
        consumptionUseCase.getHappyRecommendation(
            clientID,
            contractID,
            object : ConsumptionUseCase.ConsumptionCallback {

                override fun onSuccess(result: Any?) {
                    happyRecommendation.postValue(result as NEOLHomeHappyRecommendationResponse)
                }

                override fun onError() {
                    happyRecommendationError.postValue(NEOLBaseResponse())
                }

                override fun onErrorConnection() {
                    happyRecommendationConnectionError.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(result: Any?) {
                    happyRecommendationAuthError.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(result: Any?) {
                    happyRecommendationBadRequest.postValue(result as NEOLBaseResponse)
                }

            })
    }

    val consumptionByContract = SingleLiveEvent<NEOLConsumptionDetailsResponse>()
    val consumptionByContractAuthError = SingleLiveEvent<NEOLBaseResponse>()
    val consumptionByContractBadRequest = SingleLiveEvent<NEOLBaseResponse>()
    val consumptionByContractError = SingleLiveEvent<NEOLBaseResponse>()
    val consumptionByContractConnectionError = SingleLiveEvent<NEOLBaseResponse>()
    /**
     * Routes the five callbacks the same way, through getOpenConsumptionDetails. Success reuses
     * the NEOLConsumptionDetailsResponse type of fetchConsumptionDetails but posts to its own
     * event.
     */
    fun fetchConsumptionByContract(clientID: String, contractID: String) {
        consumptionUseCase.getOpenConsumptionDetails(
            clientID,
            contractID,
            object : ConsumptionUseCase.ConsumptionCallback {

                override fun onSuccess(result: Any?) {
                    consumptionByContract.postValue(result as NEOLConsumptionDetailsResponse)
                }

                override fun onError() {
                    consumptionByContractError.postValue(NEOLBaseResponse())
                }

                override fun onErrorConnection() {
                    consumptionByContractConnectionError.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(result: Any?) {
                    consumptionByContractAuthError.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(result: Any?) {
                    consumptionByContractBadRequest.postValue(result as NEOLBaseResponse)
                }

            })
    }

    /**
     * invoiceComparisonFailure receives failures the server answered (authentication and bad
     * request). invoiceComparisonError receives failures that carry no body.
     */
    val invoiceComparison = SingleLiveEvent<NEOLInvoiceComparationResponse>()
    val invoiceComparisonFailure = SingleLiveEvent<NEOLBaseResponse>()
    val invoiceComparisonError = SingleLiveEvent<NEOLBaseResponse>()
    fun fetchInvoiceComparison(clientID: String, contractID: String) {
        billingUseCase.fetchInvoiceComparison(
            clientID,
            contractID,
            object : InvoicesUseCase.InvoicesCallback {

                override fun onSuccess(result: Any?) {
                    invoiceComparison.postValue(result as NEOLInvoiceComparationResponse)
                }

                override fun onError() {
                    invoiceComparisonError.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(result: Any?) {
                    invoiceComparisonFailure.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(result: Any?) {
                    invoiceComparisonFailure.postValue(result as NEOLBaseResponse)
                }

                // A TIMEOUT state becomes a response built with "TIMEOUT" and an empty string, so
                // observers can tell it apart from other states, which post a default response.
                override fun onStateChanged(error: ErrorType) {
                    val errorType = if (error == ErrorType.TIMEOUT) {
                        NEOLBaseResponse("TIMEOUT", "")
                    } else {
                        NEOLBaseResponse()
                    }
                    invoiceComparisonError.postValue(errorType)
                }

            })
    }


    /**
     * Published once per requestPendingInvoicesPerClient round, holding the merged responses of
     * all clients.
     */
    val pendingPaymentInvoices = SingleLiveEvent<NEOLPendingPaymentInvoicesResponse>()


    /**
     * Collects the non-null idClient of each client and sets pendingRequests to that count before
     * any request starts, then sends one request per id. Example: three clients, one with a null
     * id, give pendingRequests = 2 and two calls, and the event fires after the second callback. A
     * null list, or no usable ids, sends nothing and posts nothing.
     */
    fun requestPendingInvoicesPerClient(clientsNumbers: List<NEOLClient>?) {
        clientsNumbers?.let { clientsList ->
            val clientsListNumber = mutableListOf<String>()
            clientsList.forEach {
                it?.idClient?.let { number ->
                    clientsListNumber.add(number)
                }
            }
            // The counter is set before the loop so that an early callback cannot bring it to zero
            // while requests are still being sent.
            pendingRequests = clientsListNumber.toList().size
            clientsListNumber.toList().forEach { contractNumber ->

                val requests = ArrayList<NEOLPendingPaymentInvoicesRequest>()
                val request = NEOLPendingPaymentInvoicesRequest()
                // Each request carries only this one id.
                val client = NEOLContractsByClient(contractNumber, null)
                (request.clients as? MutableList)?.add(client)
                requests.add(request)
                fetchPendingPaymentInvoices(requests)
            }
        }
    }


    val paymentAlertResponse = SingleLiveEvent<NEOLBaseResponse>()

    val mdsSubscriptionInfo = SingleLiveEvent<NEOLMdsSuscriptionInfoResponse>()
    val mdsSubscriptionError = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * All four failure callbacks share mdsSubscriptionError. Authentication and bad request
     * forward the server body; onError and onErrorConnection post a default response.
     */
    fun fetchMdsSubscriptionInfo(
        clientID: String,
        contractID: String,
        suscriptionID: String
    ) {
        mdsSubscriptionUseCase.execute(clientID,
            contractID,
            suscriptionID,
            object : MdSUseCase.Callback {
                override fun onSuccess(result: Any?) {
                    mdsSubscriptionInfo.postValue(result as NEOLMdsSuscriptionInfoResponse)
                }

                override fun onError() {
                    mdsSubscriptionError.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(result: Any?) {
                    mdsSubscriptionError.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(result: Any?) {
                    mdsSubscriptionError.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    mdsSubscriptionError.postValue(NEOLBaseResponse())
                }
            })
    }

    /**
     * Hands the transaction to the sender with no callback, so this view model reports nothing
     * about its outcome.
     */
    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionUseCase.sendTransaction(neolTransaction)
    }

    val billingPeriods = SingleLiveEvent<NEOLBillingPeriodsResponse>()
    val billingPeriodsAuthError = SingleLiveEvent<NEOLBaseResponse>()
    val billingPeriodsBadRequest = SingleLiveEvent<NEOLBaseResponse>()
    val billingPeriodsConnectionError = SingleLiveEvent<NEOLBaseResponse>()
    val billingPeriodsError = SingleLiveEvent<NEOLBaseResponse>()
    /**
     * Generic onError posts to billingPeriodsConnectionError, while every onStateChanged posts to
     * billingPeriodsError. Authentication and bad request forward the server body to their own
     * events.
     */
    fun fetchBillingPeriods(clientID: String, contractID: String) {
        billingUseCase.fetchBillingPeriods(
            clientID,
            contractID,
            object : InvoicesUseCase.InvoicesCallback {
                override fun onSuccess(result: Any?) {
                    billingPeriods.postValue(result as NEOLBillingPeriodsResponse)
                }

                override fun onError() {
                    billingPeriodsConnectionError.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(result: Any?) {
                    billingPeriodsAuthError.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(result: Any?) {
                    billingPeriodsBadRequest.postValue(result as NEOLBaseResponse)
                }

                override fun onStateChanged(error: ErrorType) {
                    billingPeriodsError.postValue(NEOLBaseResponse())
                }

            })
    }

    val offerUrlSuccess = SingleLiveEvent<NEOLURLResponse>()
    val offerUrlError = SingleLiveEvent<NEOLURLResponse>()
    /**
     * Every failure posts to offerUrlError. Callbacks without a body build a response from a null
     * explicitly typed as String?, and the other two forward the server body cast to
     * NEOLURLResponse.
     */
    fun fetchOfferUrl(neolOfferRequest: NEOLOfferRequest) {
        offerUseCase.fetchOffer(neolOfferRequest, object : UrlUseCase.Callback {
            override fun onSuccess(result: Any?) {
                offerUrlSuccess.postValue(result as NEOLURLResponse)
            }

            override fun onError() {
                offerUrlError.postValue(NEOLURLResponse(null as String?))
            }

            override fun onErrorAuthentication(result: Any?) {
                offerUrlError.postValue(result as NEOLURLResponse)
            }

            override fun onErrorBadRequest(result: Any?) {
                offerUrlError.postValue(result as NEOLURLResponse)
            }

            override fun onErrorConnection() {
                offerUrlError.postValue(NEOLURLResponse(null as String?))
            }
        })
    }


    /**
     * Mirrors the server's alert settings into MarketingCloudManager push flags. Client alerts
     * drive "FD" and the "PD" family, and only the first entry of contractsAlerts drives "ACA" and
     * "ASA". A found alert sets its flag from push, with null meaning false; a missing alert turns
     * the flag off. A null or empty list leaves that group's flags untouched, as does any failure.
     */
    fun fetchAlerts(neolListAllRequest: NEOLAlertsRequest) {
        alertsUseCase.getAlerts(neolListAllRequest, object : AlertsUseCase.AlertsCallback {
            override fun onSuccess(result: Any?) {
                (result as? NEOLAlertsResponse)?.let {
                    // A result that is null or of another type skips all of this because of the
                    // safe cast above.
                    it.clientAlerts?.let { clientAlerts ->
                        if (clientAlerts.isNotEmpty()) {
                            val fdAlert = findFdAlert(clientAlerts)
                            fdAlert?.let {
                                MarketingCloudManager.instance.setPushTypeEnabled(
                                    "FD",
                                    fdAlert.push ?: false
                                )
                            } ?: run {
                                MarketingCloudManager.instance.setPushTypeEnabled("FD", false)
                            }
                            val pdAlert = findPdAlert(clientAlerts)
                            // When a type-2 alert exists, "PD" itself is not set here; only the
                            // per-key flags in storeAlertExtraData change.
                            pdAlert?.let { alertInfo ->
                                storeAlertExtraData(alertInfo)
                            } ?: run {
                                MarketingCloudManager.instance.setPushTypeEnabled("PD", false)
                            }
                        }
                    }

                    it.contractsAlerts?.let { contractsAlerts ->
                        if (contractsAlerts.isNotEmpty()) {
                            // contractsAlerts[0] may be null or hold null alerts. Either way the
                            // finders return null, which switches the flag off.
                            val acaAlert = findAcaAlert(contractsAlerts[0]?.alerts)
                            acaAlert?.let { acaAlertInfo ->
                                MarketingCloudManager.instance.setPushTypeEnabled(
                                    "ACA",
                                    acaAlertInfo.push ?: false
                                )
                            }
                                ?: run { MarketingCloudManager.instance.setPushTypeEnabled("ACA", false) }
                            val asaAlert = findAsaAlert(contractsAlerts[0]?.alerts)
                            asaAlert?.let { asaAlertInfo ->
                                MarketingCloudManager.instance.setPushTypeEnabled(
                                    "ASA",
                                    asaAlertInfo.push ?: false
                                )
                            }
                                ?: run { MarketingCloudManager.instance.setPushTypeEnabled("ASA", false) }
                        }
                    }
                }
            }

            // This and the other three failure callbacks do nothing, so every push flag stays as
            // it was.
            override fun onError() {

            }

            override fun onErrorAuthentication(result: Any?) {

            }

            override fun onErrorBadRequest(result: Any?) {

            }

            override fun onErrorConnection() {

            }
        })
    }

    /**
     * Sets seven "PD_" flags from single-letter keys of the alert's extraData: L, M, X, J, V, S
     * and D map to PD_LUN, PD_MAR, PD_MIE, PD_JUE, PD_VIE, PD_SAB and PD_DOM. A flag takes the
     * stored value only when that value is a Boolean; a missing key, a non-Boolean value or null
     * extraData turns it off. Example: extraData {"L": true, "M": "yes"} enables PD_LUN and
     * disables PD_MAR and the other five.
     */
    fun storeAlertExtraData(alert: NEOLAlert) {
        val pdAlertExtraData = alert.extraData ?: emptyMap()
        // The is check guards the cast below, so a string or number stored under the key cannot
        // throw.
        if (pdAlertExtraData["L"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled(
                "PD_LUN",
                pdAlertExtraData["L"] as Boolean
            )
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_LUN", false)
        }
        if (pdAlertExtraData["M"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled(
                "PD_MAR",
                pdAlertExtraData["M"] as Boolean
            )
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_MAR", false)
        }
        if (pdAlertExtraData["X"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled(
                "PD_MIE",
                pdAlertExtraData["X"] as Boolean
            )
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_MIE", false)
        }
        if (pdAlertExtraData["J"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled(
                "PD_JUE",
                pdAlertExtraData["J"] as Boolean
            )
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_JUE", false)
        }
        if (pdAlertExtraData["V"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled(
                "PD_VIE",
                pdAlertExtraData["V"] as Boolean
            )
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_VIE", false)
        }
        if (pdAlertExtraData["S"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled(
                "PD_SAB",
                pdAlertExtraData["S"] as Boolean
            )
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_SAB", false)
        }
        if (pdAlertExtraData["D"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled(
                "PD_DOM",
                pdAlertExtraData["D"] as Boolean
            )
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_DOM", false)
        }
    }


    /**
     * Publishes the merged result only once the counter reaches zero. It assigns value directly
     * rather than posting, and publishes null when no call returned a usable response.
     */
    private fun checkPendingInvoices() {
        if (pendingRequests == 0) {
            pendingPaymentInvoices.value = pendingInvoices
        }
    }

    /**
     * Folds one response into pendingInvoices, considering only contracts that have bills. A house
     * whose alias is not yet stored is added whole, with all its contracts, the first time one of
     * its contracts has bills. For a stored house, a contract is appended only if no contract with
     * the same non-null number is already there. Example: stored house "A" holds C1; a later
     * response with house "A" holding C1 and C3, both with bills, appends only C3. The method ends
     * by counting this call as finished.
     */
    private fun mergePendingInvoices(response: NEOLPendingPaymentInvoicesResponse) {
        if (pendingInvoices == null) {
            pendingInvoices = NEOLPendingPaymentInvoicesResponse()
            pendingInvoices?.houses =
                ArrayList<NEOLPendingPaymentInvoicesHouse>()
        }
        response.houses?.forEach { house ->
            if (!house.contracts.isNullOrEmpty()) {
                house.contracts!!.forEach { contractInfo ->
                    if (!contractInfo.bills.isNullOrEmpty()) {
                        pendingInvoices?.houses?.let { houses ->
                            val housesList = houses.filter {
                                // Houses are matched by non-null alias only.
                                it.alias != null && it.alias == house.alias
                            }
                            if (housesList.isEmpty()) {
                                houses.add(house)
                            } else {
                                // Only the first stored house with this alias is updated.
                                val contracts = housesList.first().contracts
                                if (contracts == null) {
                                    ArrayList<NEOLPendingPaymentInvoicesContract>().add(contractInfo)
                                } else {
                                    val contractList = contracts.filter {
                                        it.contractNumber != null && it.contractNumber == contractInfo.contractNumber
                                    }
                                    if (contractList.isEmpty()) {
                                        contracts.add(contractInfo)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The decrement happens here rather than in onSuccess, so that a merged response and a
        // failure each count exactly once.
        pendingRequests -= 1
        checkPendingInvoices()
    }


    /**
     * Every callback, success or failure, lowers pendingRequests by one and then checks for
     * completion, so the round finishes even if some clients fail. Failures add nothing to
     * pendingInvoices.
     */
    private fun fetchPendingPaymentInvoices(requests: List<NEOLPendingPaymentInvoicesRequest>) {
        billingUseCase.fetchPendingPayments(
            requests,
            object : InvoicesUseCase.InvoicesCallback {
                override fun onError() {
                    pendingRequests -= 1
                    checkPendingInvoices()
                }

                override fun onErrorAuthentication(result: Any?) {
                    pendingRequests -= 1
                    checkPendingInvoices()
                }

                override fun onErrorBadRequest(result: Any?) {
                    pendingRequests -= 1
                    checkPendingInvoices()
                }

                override fun onStateChanged(error: ErrorType) {
                    pendingRequests -= 1
                    checkPendingInvoices()
                }

                // A successful result of another type is treated like a failure: it is counted as
                // done and nothing is merged.
                override fun onSuccess(result: Any?) {
                    (result as? NEOLPendingPaymentInvoicesResponse)?.let {
                        mergePendingInvoices(it)
                    } ?: run {
                        pendingRequests -= 1
                        checkPendingInvoices()
                    }
                }

            })
    }
}
