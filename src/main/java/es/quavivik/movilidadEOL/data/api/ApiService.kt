/*
 * Describes the backend's POST endpoints as a Retrofit interface and builds the instances that
 * call them. Each method sends its request object as a JSON body written by Gson and returns a
 * Call that does nothing until execute or enqueue runs it. On a 2xx answer Gson parses the body
 * into the declared response type; otherwise body() is null and the payload sits in errorBody().
 * The companion gives every instance an OkHttpClient whose interceptor copies the language,
 * session id and access token from AppSession into headers at send time, so those values can
 * change between calls without rebuilding anything. Callers use service or short_service, which
 * share one base address but differ in timeouts, or create for another host, and every one of them
 * delivers enqueue callbacks on the Android main thread.
 */
package es.quavivik.movilidadEOL.data.api

import android.os.Handler
import android.os.Looper
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest
import es.quavivik.movilidadEOL.data.models.NEOLURLResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLDownloadBillRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllResponse
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersRequest
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsResponse
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactUsRequest
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactUsResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailRequest
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLTariffsCatalogueResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateRequest
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse
import es.quavivik.movilidadEOL.data.models.home.MDSsuscriptionInfoRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumptionRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumptionResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLGetTelemetryRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLInvoiceComparationRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLInvoiceComparationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLMdsSuscriptionInfoResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLOfferRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLOpenConsumptionDetailsRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLTelemetryResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLActivationMailRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLChangePassRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLIdentifyUserlRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLReactivationMailRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLValidateChangePassRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLValidateChangePassResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLLinkSocialNetworkRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdChangeAliasOrPhoneRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdLinkSocialNetworkRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdLinkSocialNetworkResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdProfileResendOtpRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdUnlinkSocialNetworkRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdUpdatePasswordRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdValidateAliasOrPhoneRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUnlinkSocialNetworkRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateCredentialsRequest
import es.quavivik.movilidadEOL.data.models.offices.NEOLOfficesResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLModifyDomiciliationContractRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountChangeAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountInitResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveCreditCardRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByExistingAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByNewAccountRequest
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCClientIdRequest
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCClientIdResponse
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCSettingsResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetChangePassRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetDataCheckRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetEmailUidRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetOTPRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetOTPValidateRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLgetRecoverResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLgetResendRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLBillingDataResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLChangeDataRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLCheckPhoneRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLIdentificationRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLPhonePrefixResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterByContractRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterByContractResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterConfirmRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterInitRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterInitResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLSendSmsRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLSendSmsResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLUniqueIdActivateUserRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLValidateSmsRequest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdInitSocialLoginRequest
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdInitSocialLoginResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginRequest
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLogoutRequest
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdRefreshTokenRequest
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdSocialLoginRequest
import es.quavivik.movilidadEOL.data.models.version.NEOLVersionControlRequest
import es.quavivik.movilidadEOL.data.models.version.NEOLVersionControlResponse
import es.quavivik.movilidadEOL.utils.AppSession
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * Clase dedicada a la consecución de datos desde NeolAPI a partir de llamadas específicas de HTTP POST.
 */
interface ApiService {

    @POST("neolapi-b2c-clients-rest/user/contactdata")
    fun contactData(@Body request: NEOLContactDataRequest) : Call<NEOLContactDataResponse>

    /**
     * createAlert and modifyAlert share request and response types and differ only in path, so the
     * method chosen decides whether the backend creates or updates the alert.
     */
    @POST("neolapi-b2c-clients-rest/alerts/create")
    fun createAlert(@Body request: NEOLAddOrModifyRequest) : Call<NEOLAddOrModifyResponse>

    @POST("neolapi-b2c-clients-rest/alerts/update")
    fun modifyAlert(@Body request: NEOLAddOrModifyRequest) : Call<NEOLAddOrModifyResponse>

    /**
     * removeAlert and moreInformationAlert take the same NEOLAlertMessagesRequest. removeAlert
     * answers with the base response only, while moreInformationAlert parses a
     * NEOLAlertMessagesResponse.
     */
    @POST("neolapi-b2c-clients-rest/alerts/delete")
    fun removeAlert(@Body request: NEOLAlertMessagesRequest): Call<NEOLBaseResponse>

    @POST("neolapi-b2c-clients-rest/alerts/listHouseAlerts")
    fun alertList(@Body request: NEOLAlertsRequest) : Call<NEOLAlertsResponse>

    @POST("neolapi-b2c-clients-rest/alerts/aditionalinfo")
    fun moreInformationAlert(@Body request: NEOLAlertMessagesRequest): Call<NEOLAlertMessagesResponse>

    @POST("neolapi-b2c-clients-rest/authentication/userinfo")
    fun userInfo(@Body request: NEOLUserInfoRequest) : Call<NEOLUserInfoResponse>

    @POST("neolapi-b2c-billings-rest/billing/listall")
    fun billingListAll(@Body request: NEOLListAllRequest) : Call<NEOLListAllResponse>

    @POST("neolapi-b2c-billings-rest/billing/details")
    fun billingDetails(@Body request: NEOLBillDetailsRequest) : Call<NEOLBillDetailsResponse>

    /**
     * consumptionDetails and requestOpenConsumptionDetails further down parse into the same
     * NEOLConsumptionDetailsResponse, so a change to that model affects both paths.
     */
    @POST("neolapi-b2c-consumptions-rest/consumptions/details")
    fun consumptionDetails(@Body request: NEOLConsumptionDetailsRequest) : Call<NEOLConsumptionDetailsResponse>

    /**
     * The request and response types here carry the debit-update names, and the path alone selects
     * the contract-accounts listing. Changing either model therefore changes what this call sends
     * or reads.
     */
    @POST("neolapi-b2c-clients-rest/paymentmethods/getcontractsaccounts")
    fun contractList(@Body request: DebitUpdateRequest) : Call<DebitUpdateResponse>

    /**
     * A path starting with "/" is resolved against the host root and drops any path segments of
     * the base URL, while a path without it is appended to them. With the host-only base used by
     * service and short_service, both forms reach the same address. Through create with a base
     * such as host/api/, only the paths without a slash keep the api segment.
     */
    @POST("/neolapi-b2c-clients-rest/globalservices/getpersonalizedoffers")
    fun getOffersURL(@Body request: NEOLOfferRequest) : Call<NEOLURLResponse>

    @POST("neolapi-b2c-billings-rest/billing/digitalbilling")
    fun digitalBilling(@Body request: NEOLDigitalBillingRequest) : Call<NEOLDigitalBillingResponse>

    /**
     * activationMail, identifyUser and reactivationMail all sit under register/ without a leading
     * "/" and return only the base response.
     */
    @POST("neolapi-b2c-clients-rest/register/sendactivationmail")
    fun activationMail(@Body request: NEOLActivationMailRequest) : Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/register/changepass")
    fun changePass(@Body request: NEOLChangePassRequest) : Call<NEOLBaseResponse>

    /**
     * Like changePass above, this path starts with "/", so it ignores any path in the base URL
     * (see getOffersURL).
     */
    @POST("/neolapi-b2c-clients-rest/register/validatechangepass")
    fun validateChangePass(@Body request: NEOLValidateChangePassRequest) : Call<NEOLValidateChangePassResponse>

    /** GLOBAL SERVICES **/


    @POST("neolapi-b2c-clients-rest/globalservices/getlegalconditions")
    fun getLegalConditions(@Body request: NEOLEmptyRequest): Call<NEOLURLResponse>

    /**
     * getOffices sends a NEOLBaseRequest, while the legal-conditions and prices-of-the-day calls
     * around it send NEOLEmptyRequest. Those two and getOffersURL all parse into NEOLURLResponse.
     */
    @POST("neolapi-b2c-clients-rest/globalservices/getpds")
    fun getOffices(@Body request: NEOLBaseRequest): Call<NEOLOfficesResponse>

    @POST("neolapi-b2c-clients-rest/globalservices/getpricesday")
    fun getPricesDay(@Body request: NEOLEmptyRequest): Call<NEOLURLResponse>

    @POST("neolapi-b2c-clients-rest/globalservices/contactus")
    fun requestContactUs(@Body request: NEOLContactUsRequest): Call<NEOLContactUsResponse>

    @POST("neolapi-b2c-consumptions-rest/consumptions/happyrecommedations")
    fun requestHomeHappyRecommendation(@Body request: NEOLHomeHappyRecommendationRequest): Call<NEOLHomeHappyRecommendationResponse>

    /**
     * The v2 segment is part of the literal path, since Retrofit adds no versioning itself, so
     * moving to another version means editing this string.
     */
    @POST("neolapi-b2c-consumptions-rest/consumptions/v2/accumulatedConsumption")
    fun requestAggregatedConsumption(@Body request: NEOLAggregatedConsumptionRequest): Call<NEOLAggregatedConsumptionResponse>

    /**
     * Parses into the same model as consumptionDetails, so callers can handle both answers through
     * one type.
     */
    @POST("neolapi-b2c-consumptions-rest/consumptions/opendetails")
    fun requestOpenConsumptionDetails(@Body request: NEOLOpenConsumptionDetailsRequest): Call<NEOLConsumptionDetailsResponse>

    @POST("neolapi-b2c-consumptions-rest/consumptions/happydetails")
    fun consumptionHappyDetails(@Body request: NEOLConsumptionHappyDetailsRequest): Call<NEOLConsumptionHappyDetailsResponse>

    @POST("neolapi-b2c-billings-rest/billing/outstandingbillsbyhouse")
    fun requestPendingPaymentInvoices(@Body request: NEOLPendingPaymentInvoicesRequest): Call<NEOLPendingPaymentInvoicesResponse>

    @POST("neolapi-b2c-billings-rest/billing/comparativeinvoices")
    fun requestInvoicesComparation(@Body request: NEOLInvoiceComparationRequest): Call<NEOLInvoiceComparationResponse>

    /**
     * Leading "/" (see getOffersURL): against a base URL with a path, this call leaves that path
     * out, while the billing calls just above keep it.
     */
    @POST("/neolapi-b2c-billings-rest/billing/periodlist")
    fun requestBillingPeriods(@Body request: NEOLBillingPeriodsRequest): Call<NEOLBillingPeriodsResponse>

    /** PAYMENT METHODS **/

    @POST("neolapi-b2c-clients-rest/paymentmethods/getpaymentdata")
    fun getPaymentData(@Body request: NEOLPaymentDataRequest): Call<NEOLPaymentDataResponse>

    /**
     * Besides getPaymentData, addModifyAccount is the only payment-method call here with its own
     * response type. removeCreditCard and modifyDomiciliationContract return just the base
     * response.
     */
    @POST("neolapi-b2c-clients-rest/paymentmethods/addmodifyaccount")
    fun addModifyAccount(@Body request: NEOLAddModifyAccountRequest): Call<NEOLAddModifyAccountResponse>

    @POST("neolapi-b2c-clients-rest/paymentmethods/removecreditcard")
    fun removeCreditCard(@Body request: NEOLRemoveCreditCardRequest): Call<NEOLBaseResponse>

    @POST("neolapi-b2c-clients-rest/paymentmethods/modifydomiciliationcontract")
    fun modifyDomiciliationContract(@Body request: NEOLModifyDomiciliationContractRequest): Call<NEOLBaseResponse>

    /**
     * updateContactData and updateCredentials return only NEOLBaseResponse, so the caller learns
     * the outcome from its fields or the HTTP status, not from returned data.
     */
    @POST("neolapi-b2c-clients-rest/user/updatecontactdata")
    fun updateContactData(@Body request: NEOLUpdateContactDataRequest): Call<NEOLBaseResponse>

    @POST("neolapi-b2c-clients-rest/user/updatecredentials")
    fun updateCredentials(@Body request: NEOLUpdateCredentialsRequest): Call<NEOLBaseResponse>

    /**
     * removeAccount starts under removeaccount/init with its own response type.
     * replaceByExistingAccount and replaceByNewAccount below share
     * NEOLRemoveAccountChangeAccountResponse and differ in request type and path.
     */
    @POST("neolapi-b2c-clients-rest/removeaccount/init")
    fun removeAccount(@Body request: NEOLRemoveAccountRequest): Call<NEOLRemoveAccountInitResponse>

    @POST("neolapi-b2c-clients-rest/removeaccount/changeaccount")
    fun replaceByExistingAccount(@Body request: NEOLReplaceByExistingAccountRequest): Call<NEOLRemoveAccountChangeAccountResponse>

    @POST("neolapi-b2c-clients-rest/removeaccount/newaccount")
    fun replaceByNewAccount(@Body request: NEOLReplaceByNewAccountRequest): Call<NEOLRemoveAccountChangeAccountResponse>

    @POST("neolapi-b2c-clients-rest/chat/urls/params")
    fun chatparameters(@Body request: NEOLChatParametersRequest): Call<NEOLChatParametersResponse>

    /**
     * clientAddress and getAddressContract near the end take the same NEOLClientAddressRequest,
     * but they call different services and parse different responses.
     */
    @POST("neolapi-b2c-clients-rest/user/clientaddresses")
    fun clientAddress(@Body request: NEOLClientAddressRequest): Call<NEOLClientAddressResponse>

    @POST("neolapi-b2c-contracts-rest/contracts/addcontractaddress")
    fun modifyAddress(@Body request: NEOLCorrespondenceRequest): Call<NEOLBaseResponse>

    /** ONLINE PAYMENT **/

    @POST("neolapi-b2c-billings-rest/billing/getLinkforPayHtml")
    fun getPSPData(@Body request: NEOLPSPDataRequest): Call<NEOLPSPDataResponse>

    /**
     * This and the flowregister calls in the registration block further down all start with "/",
     * so they ignore any base path (see getOffersURL).
     */
    @POST("/neolapi-b2c-clients-rest/uniqueid/flowregister/init")
    fun getClientRegisterInfo(@Body request: NEOLRegisterInitRequest): Call<NEOLRegisterInitResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/flowregister/identify/contract")
    fun getClientRegisterByContractInfo(@Body request: NEOLRegisterByContractRequest): Call<NEOLRegisterByContractResponse>

    @POST("neolapi-b2c-clients-rest/billpaymentclients/listcreditcard")
    fun getCreditCardList(@Body request: NEOLCreditCardsRequest): Call<NEOLCreditCardsResponse>

    @POST("neolapi-b2c-billings-rest/billing/checkPaymentStatus")
    fun checkPaymentResult(@Body request: NEOLResultPSPPaymentRequest): Call<NEOLResultPSPPaymentResponse>

    /** VERSION CONTROL **/

    @POST("neolapi-ib-es-rest/business/version")
    fun getVersion(@Body request: NEOLVersionControlRequest): Call<NEOLVersionControlResponse>

    /** PUSHNOTIFICATIONS **/
    @POST("neolapi-b2c-clients-rest/salesforce/getsalesforceid")
    fun requestSalesforceMCClientId(@Body request: NEOLSalesforceMCClientIdRequest): Call<NEOLSalesforceMCClientIdResponse>

    /**
     * Takes only a NEOLBaseRequest, unlike the client-id call above, which has a dedicated request
     * type.
     */
    @POST("neolapi-b2c-clients-rest/salesforce/getsalesforceconfiguration")
    fun requestSalesforceMCSettings(@Body request: NEOLBaseRequest): Call<NEOLSalesforceMCSettingsResponse>

    /** RRSS **/
    @POST("neolapi-b2c-clients-rest/user/unlinkrrss")
    fun unlinkSocialNetwork(@Body request: NEOLUnlinkSocialNetworkRequest): Call<NEOLBaseResponse>

    /**
     * linkSocialNetwork and unlinkSocialNetwork above both answer with the base response only.
     */
    @POST("neolapi-b2c-clients-rest/user/linkrrss")
    fun linkSocialNetwork(@Body request: NEOLLinkSocialNetworkRequest): Call<NEOLBaseResponse>

    /** MYPROFILE **/
    @POST("/neolapi-b2c-clients-rest/profile/flow/changeuser")
    fun requestChangeAliasOrPhone(@Body request: NEOLUniqueIdChangeAliasOrPhoneRequest): Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/profile/flow/changeuser/validate")
    fun requestValidateNewAliasOrPhone(@Body request: NEOLUniqueIdValidateAliasOrPhoneRequest): Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/profile/update/password")
    fun requestUpdatePassword(@Body request: NEOLUniqueIdUpdatePasswordRequest): Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/profile/socialnetwork")
    fun requestUnlinkSocialNetworkUniqueId(@Body request: NEOLUniqueIdUnlinkSocialNetworkRequest): Call<NEOLBaseResponse>

    /**
     * requestLinkSocialNetworkUniqueId and notifySocialNetworkLinkedUniqueId post the same
     * NEOLUniqueIdLinkSocialNetworkRequest, and only the first parses a dedicated response.
     */
    @POST("/neolapi-b2c-clients-rest/v2/authentication/associate-social-url")
    fun requestLinkSocialNetworkUniqueId(@Body request: NEOLUniqueIdLinkSocialNetworkRequest): Call<NEOLUniqueIdLinkSocialNetworkResponse>

    @POST("/neolapi-b2c-clients-rest/v2/authentication/notify-social-federation")
    fun notifySocialNetworkLinkedUniqueId(@Body request: NEOLUniqueIdLinkSocialNetworkRequest): Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/profile/flow/changeuser/otp/resend")
    fun requestProfileResendOTP(@Body request: NEOLUniqueIdProfileResendOtpRequest): Call<NEOLBaseResponse>

    /*
    * SECTION -> MDS
    * */
    @POST("/neolapi-b2c-contracts-rest/contractsmds/getMdsSuscriptionInfo")
    fun requestMDSsucriptionInfo(@Body request: MDSsuscriptionInfoRequest): Call<NEOLMdsSuscriptionInfoResponse>


    /*
    * SECTION -> TRANSACTIONS
    * */
    @POST("/neolapi-b2c-clients-rest/transaction/create")
    fun sendTransaction(@Body request: NEOLTransactionRequest): Call<NEOLBaseResponse>


    /*
    * SECTION -> Recovering data
    * */
    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/user/identification/email")
    fun getEmailUid(@Body request: NEOLGetEmailUidRequest): Call<NEOLBaseResponse>

    /**
     * Among the recovery calls in this block, getIdentification is the only one with its own
     * response type. getEmailUid, getDataCheck, the two OTP calls and getChangePasswd return the
     * base response.
     */
    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/user/identification")
    fun getIdentification(@Body request: NEOLGetIdentificationRequest): Call<NEOLGetIdentificationResponse>

    /**
     * NEOLGetDataCheckRequest is also the body of getRecoverPasswdIdentification, which posts it
     * to a different recovery path and parses NEOLgetRecoverResponse.
     */
    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/user/check")
    fun getDataCheck(@Body request: NEOLGetDataCheckRequest): Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/user/otp/request")
    fun getOTPRequest(@Body request: NEOLGetOTPRequest): Call<NEOLBaseResponse>

    /**
     * getConfirmData posts this same NEOLGetOTPValidateRequest type again, to
     * recovery/user/confirm.
     */
    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/user/otp/validate")
    fun getOTPValidate(@Body request: NEOLGetOTPValidateRequest): Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/changepass")
    fun getChangePasswd(@Body request: NEOLGetChangePassRequest): Call<NEOLBaseResponse>


    /* -------------------------- NUEVE REGISTRO ----------------------------*/
    @POST("/neolapi-b2c-clients-rest/uniqueid/flowregister/checkphone")
    fun checkPhone(@Body request: NEOLCheckPhoneRequest): Call<NEOLBaseResponse>

    /**
     * getsendSMS and getBillingData both post a NEOLSendSmsRequest, to different flowregister
     * paths and with different response types.
     */
    @POST("/neolapi-b2c-clients-rest/uniqueid/flowregister/sendsms")
    fun getsendSMS(@Body request: NEOLSendSmsRequest): Call<NEOLSendSmsResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/flowregister/check/billingdata")
    fun getBillingData(@Body request: NEOLSendSmsRequest): Call<NEOLBillingDataResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/flowregister/validatesms")
    fun validateSms(@Body request: NEOLValidateSmsRequest): Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/flowregister/identificationcontract")
    fun identificationContract(@Body request: NEOLIdentificationRequest): Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/flowregister/confirm")
    fun confirm(@Body request: NEOLRegisterConfirmRequest): Call<NEOLBaseResponse>


    /* ------------------------ INICIO PLANO USUARIO UNICO ------------------------*/
    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/identification")
    fun getRecoverPasswdIdentification(@Body request: NEOLGetDataCheckRequest): Call<NEOLgetRecoverResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/resend")
    fun getResendCode(@Body request: NEOLgetResendRequest): Call<NEOLBaseResponse>

    @POST("neolapi-b2c-clients-rest/v2/authentication/login-social-url")
    fun requestUrlForLoginUniqueIdWithSocialNetwork(@Body request: NEOLUniqueIdInitSocialLoginRequest) : Call<NEOLUniqueIdInitSocialLoginResponse>

    @POST("neolapi-b2c-clients-rest/v2/authentication/login-social-network")
    fun requestLoginUniqueIdWithSocialNetwork(@Body request: NEOLUniqueIdSocialLoginRequest): Call<NEOLUniqueIdLoginResponse>

    /**
     * loginUniqueId, the social-network login above and requestRefreshToken all parse into
     * NEOLUniqueIdLoginResponse, so one handler type can serve every way of obtaining a session.
     */
    @POST("neolapi-b2c-clients-rest/v2/authentication/login")
    fun loginUniqueId(@Body request: NEOLUniqueIdLoginRequest): Call<NEOLUniqueIdLoginResponse>

    @POST("neolapi-b2c-clients-rest/v2/authentication/logout")
    fun logoutUniqueId(@Body request: NEOLUniqueIdLogoutRequest): Call<NEOLBaseResponse>

    /**
     * Among the v2/authentication calls in this block, only this path starts with "/". Through
     * create with a base URL that has a path, the refresh therefore resolves against the host root
     * while login and logout keep the base path (see getOffersURL).
     */
    @POST("/neolapi-b2c-clients-rest/v2/authentication/refresh")
    fun requestRefreshToken(@Body request: NEOLUniqueIdRefreshTokenRequest): Call<NEOLUniqueIdLoginResponse>

    @POST("neolapi-b2c-clients-rest/uniqueid/user/activate")
    fun activateUserUniqueId(@Body request: NEOLUniqueIdActivateUserRequest): Call<NEOLBaseResponse>

    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/user/change")
    fun getChangeData(@Body request: NEOLChangeDataRequest): Call<NEOLBaseResponse>

    /**
     * Same request type as getOTPValidate, posted to a different recovery path.
     */
    @POST("/neolapi-b2c-clients-rest/uniqueid/recovery/user/confirm")
    fun getConfirmData(@Body request: NEOLGetOTPValidateRequest): Call<NEOLBaseResponse>

    /**
     * Sends only a NEOLBaseRequest and parses the list of phone prefixes from
     * NEOLPhonePrefixResponse.
     */
    @POST("/neolapi-b2c-clients-rest/uniqueid/utils/prefix")
    fun getPhonePrefix(@Body request: NEOLBaseRequest): Call<NEOLPhonePrefixResponse>


    /* ------------------------ FIN PLANO USUARIO UNICO ------------------------*/

    @POST("neolapi-b2c-clients-rest/register/senduserinfomail")
    fun identifyUser(@Body request: NEOLIdentifyUserlRequest): Call<NEOLBaseResponse>

    @POST("neolapi-b2c-clients-rest/register/sendreactivationmail")
    fun reactivationMail(@Body request: NEOLReactivationMailRequest): Call<NEOLBaseResponse>


    /**
     * Same request type as clientAddress, but a contracts service path and a different response
     * model.
     */
    @POST("/neolapi-b2c-contracts-rest/contracts/getaddresscontract")
    fun getAddressContract(@Body request: NEOLClientAddressRequest): Call<NEOLAddressContractResponse>

    @POST("/neolapi-b2c-contracts-rest/contracts/gettelemetry")
    fun getTelemetry(@Body request: NEOLGetTelemetryRequest): Call<NEOLTelemetryResponse>

    @POST("/neolapi-b2c-contracts-rest/contracts/getContractInfo")
    fun requestContractDetail(@Body request: NEOLContractDetailRequest): Call<NEOLContractDetailResponse>

    @POST("neolapi-b2c-billings-rest/billing/downloadbill")
    fun downloadBill(@Body request: NEOLDownloadBillRequest): Call<ResponseBody>

    /**
     * Sends NEOLEmptyRequest, like getLegalConditions and getPricesDay.
     */
    @POST("/neolapi-b2c-clients-rest/user/productTranslator")
    fun getProductCatalogue(@Body request: NEOLEmptyRequest): Call<NEOLTariffsCatalogueResponse>

    /**
     * Retrofit implements this interface as a proxy when create(ApiService::class.java) runs. It
     * parses each method's annotations on that method's first invocation, so a bad path or body
     * annotation only surfaces when that method is first called.
     */
    companion object{

        // Builds a new OkHttpClient on each call, each with its own connection pool and
        // dispatcher, so service, short_service and every create result keep separate connections.
        // duration sets both the write and read timeout in seconds. The default of 60 allows a
        // minute without data in either direction, while short_service's getHttpClient(10) gives
        // up after 10 seconds. The connect timeout stays at OkHttp's default.
        fun getHttpClient (duration: Long = 60) : OkHttpClient
        {
            // The read timeout bounds the wait between reads, not the whole call, so a body that
            // keeps trickling in can take longer than duration in total.
            val builder = OkHttpClient.Builder()
                .writeTimeout(duration, TimeUnit.SECONDS)
                .readTimeout(duration, TimeUnit.SECONDS)

            // Interceptor para añadir headers necesarios
            builder.addInterceptor(object : Interceptor {
                // Runs on OkHttp's worker thread for each request of this client, just before it
                // goes out, so the headers carry AppSession's values at the moment of sending
                // rather than when the client was built.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    // newBuilder copies the original's url, method, headers and body, so only the
                    // headers set below differ.
                    val requestBuilder = original.newBuilder()
                    requestBuilder.header ("Content-Type", "application/json;charset=utf-8")
                    // header() replaces any value already set under the same name instead of
                    // adding a second one. OkHttp throws IllegalArgumentException for a value with
                    // control or non-ASCII characters, which makes the request fail from inside
                    // this interceptor.
                    requestBuilder.header ("language", AppSession.language)
                    // The session id and access token go on every request this client sends,
                    // including the login, registration and recovery calls, whatever AppSession
                    // holds at that moment.
                    requestBuilder.header ("session-id", AppSession.sessionId)
                    requestBuilder.header ("access-token", AppSession.accessToken)
                    requestBuilder.header("Location","ib-es")
                    // Carries the original method and body over unchanged, so the headers above
                    // are the only difference from what Retrofit built.
                    requestBuilder.method(original.method, original.body)

                    val request = requestBuilder.build()

                    // proceed hands the rebuilt request to the rest of the chain and returns the
                    // network Response, which Retrofit then converts with Gson.
                    return chain.proceed(request)
                }
            })

            return builder.build()
        }

        // Lo utilizaremos para mostrar por consola la respuesta recibida del servidor (JSON - Body)
        private fun getInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        }

        /**
         * The backend's address: the system property backend.url (e.g. http://127.0.0.1:8080/)
         * replaces every host named here when it is set; otherwise the host given is used.
         */
        fun baseUrl(host: String): String = System.getProperty("backend.url") ?: host

        /**
         * Answers reach the callbacks on the main thread, as Retrofit does by itself on Android,
         * also where it does not detect Android (a JVM host such as Robolectric).
         */
        internal val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

        // Builds a new Retrofit, client and service on each call, so a caller should keep the
        // result instead of calling create per request. If backend.url is set it replaces url
        // entirely. The address must be a valid HTTP or HTTPS URL, and when it has path segments
        // it must end in "/", or Retrofit's baseUrl throws IllegalArgumentException.
        fun create(url: String): ApiService {
            // Unlike short_service, this always uses getHttpClient's 60-second default.
            return Retrofit.Builder()
                .baseUrl(baseUrl(url))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread)
                .build()
                .create(ApiService::class.java)
        }

        // Built on first access and reused afterwards. Kotlin's lazy is synchronized by default,
        // so concurrent first accesses still yield one instance. baseUrl reads backend.url only at
        // that moment: set before the first access, every call of this instance goes to the
        // property's address, while set afterwards it has no effect here.
        val service: ApiService by lazy {
            Retrofit.Builder()
                .baseUrl(baseUrl("https://www.customerportal.example"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread)
                .build()
                .create(ApiService::class.java)
        }
        // Same base address, converter and callback executor as service, but getHttpClient(10)
        // limits read and write waits to 10 seconds. It holds its own client, so the two services
        // share no connections.
        val short_service: ApiService by lazy {
            Retrofit.Builder()
                .baseUrl(baseUrl("https://www.customerportal.example"))
                .client(getHttpClient(10))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread)
                .build()
                .create(ApiService::class.java)
        }
    }



}
