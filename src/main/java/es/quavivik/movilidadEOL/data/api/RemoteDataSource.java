/*
 * Contract for the app's remote calls: each method takes request models or plain strings plus a
 * callback and reports its outcome through that callback rather than a return value. Two callback
 * types are mixed, the nested Callback and MovilidadRepository.Callback, so callers must pass the
 * one each signature names. The shared implementation is reached through getInstance or Companion,
 * both backed by the ServiceLocator's lazily created RemoteDataSourceImpl. sendTransaction is the
 * one call with no callback.
 */
package es.quavivik.movilidadEOL.data.api;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyRequest;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesRequest;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsRequest;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsRequest;
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest;
import es.quavivik.movilidadEOL.data.models.bills.NEOLDownloadBillRequest;
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllRequest;
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersRequest;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsRequest;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLOfferRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateCredentialsRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLModifyDomiciliationContractRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveCreditCardRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByExistingAccountRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByNewAccountRequest;
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCClientIdRequest;
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetChangePassRequest;
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetDataCheckRequest;
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetEmailUidRequest;
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationRequest;
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetOTPRequest;
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetOTPValidateRequest;
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLgetResendRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLChangeDataRequest;
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public interface RemoteDataSource {
    /**
     * Outcome listener with one success path and four failure paths. Every implementation must
     * handle all five, since the interface gives no defaults.
     */
    public interface Callback {

        /**
         * The response arrives as Object, so each listener must cast it to the model its request
         * expects; the interface does not tie a request type to a response type.
         */
        public void onSuccess(Object response);

        void onError();

        /**
         * The authentication and bad-request failures carry an Object of error data that listeners
         * must cast; onError and onErrorConnection carry none.
         */
        void onErrorAuthentication(Object optErrorData);

        void onErrorBadRequest(Object optErrorData);

        void onErrorConnection();
    }

    /**
     * Static handle to the single ServiceLocator, used as RemoteDataSource.Companion.getInstance().
     */
    public final static ServiceLocator Companion = ServiceLocator.$$INSTANCE;

    /**
     * Static shortcut for Companion.getInstance(); both return the same lazily created object.
     */
    static RemoteDataSource getInstance() {
        return Companion.getInstance();
    }

    /**
     * Lazily creates the shared {@link RemoteDataSourceImpl} on first access.
     */
    final class ServiceLocator {
        /**
         * The only ServiceLocator, created in the static block; the private constructor keeps any
         * other from being made.
         */
        static final ServiceLocator $$INSTANCE;
        /**
         * Kotlin Lazy whose value ServiceLocatorInstanceFactory produces on the first getValue;
         * the value is then kept.
         */
        private static final Lazy instance$delegate;

        static {
            $$INSTANCE = new ServiceLocator();
            // LazyKt.lazy with only an initializer uses synchronized initialization, so concurrent
            // first calls still build a single RemoteDataSourceImpl. If the initializer throws,
            // the value stays uncomputed and the next access retries.
            instance$delegate = LazyKt.lazy(ServiceLocatorInstanceFactory.INSTANCE);
        }

        private ServiceLocator() {
        }

        /**
         * The factory returns RemoteDataSourceImpl and it is cast here. That class must implement
         * RemoteDataSource, or the first call throws ClassCastException.
         */
        public final RemoteDataSource getInstance() {
            Lazy delegate = instance$delegate;
            return (RemoteDataSource) delegate.getValue();
        }
    }

    /**
     * These login and logout calls report through MovilidadRepository.Callback; alias and password
     * are passed as plain strings.
     */
    void loginUniqueId(String alias, String password, MovilidadRepository.Callback callback);


    void initLoginWithSocialNetwork(String socialNetwork, MovilidadRepository.Callback callback);

    void loginWithSocialNetwork(String network, String token, MovilidadRepository.Callback callback);

    void logoutUniqueId(MovilidadRepository.Callback callback);


    /**
     * Unlike its neighbours, this call takes RemoteDataSource.Callback.
     */
    void linkSocialNetwork(String socialNetwork, String socialNetworkUserId, Callback callback);

    void uniqueIdNotifySocialNetworkLinked(String network, String token, MovilidadRepository.Callback callback);


    void uniqueIdUnlinkSocialNetwork(String socialNetwork, boolean force, MovilidadRepository.Callback callback);

    void uniqueIdLinkSocialNetwork(String socialNetwork, MovilidadRepository.Callback callback);

    void uniqueIdRefreshToken(String refreshToken, MovilidadRepository.Callback callback);

    void getVersion(String appVersion, MovilidadRepository.Callback callback);

    void mdsSuscriptionInfo(String clientId, String contractId, String suscriptionId, MovilidadRepository.Callback callback);


    /**
     * Uses RemoteDataSource.Callback, while the neighbouring catalogue and settings calls use
     * MovilidadRepository.Callback.
     */
    void getOffices(Callback callback);

    void getContactUs(MovilidadRepository.Callback callback);

    void getTariffsCatalogue(MovilidadRepository.Callback callback);

    void getSalesforceMCSettings(MovilidadRepository.Callback callback);

    /**
     * From here through activateUserUniqueId every method takes the nested Callback.
     */
    void getLegalConditions(NEOLEmptyRequest request, Callback callback);

    void getOTPRequest(NEOLGetOTPRequest request, Callback callback);

    void getOTPValidate(NEOLGetOTPValidateRequest request, Callback callback);

    void getChangePasswd(NEOLGetChangePassRequest request, Callback callback);

    void getResendCode(NEOLgetResendRequest request, Callback callback);

    /**
     * Takes the same request type as getOTPValidate, so the two calls cannot be told apart by
     * argument type.
     */
    void getConfirmData(NEOLGetOTPValidateRequest request, Callback callback);

    void getPhonePrefix(NEOLBaseRequest request, Callback callback);


    /**
     * This call and several below pass the flow id as a plain String rather than inside a request
     * model.
     */
    void requestSendSMS(String flowid, Callback callback);

    void requestCheckPhone(String flowid, String phone, Callback callback);

    void requestConfirmRegister(String flowId, Callback callback);

    void getChangeData(NEOLChangeDataRequest request, Callback callback);

    void getEmailUid(NEOLGetEmailUidRequest request, Callback callback);


    void getIdentification(NEOLGetIdentificationRequest request, Callback callback);

    void validateChangePass(String token, Callback callback);

    void validateSms(String flowid, String smsCode, Callback callback);

    /**
     * Shares NEOLGetDataCheckRequest with getDataCheck below.
     */
    void getRecoverPasswdIdentification(NEOLGetDataCheckRequest request, Callback callback);


    void getDataCheck(NEOLGetDataCheckRequest request, Callback callback);

    /**
     * The document data, email, password and the acceptPerfils flag are passed as plain parameters
     * rather than in a request model.
     */
    void getClientRegisterInfo(String documentNumber, String documentType, String email, String password, boolean acceptPerfils, Callback callback);

    void getClientRegisterByContractInfo(String contractNumber, boolean modifyMobile, String flowid, Callback callback);

    void identificationContract(String flowid, String iban, Callback callback);

    void requestBillingData(String flowid, Callback callback);

    void activationMail(String token, Callback callback);

    void reactivationMail(String token, String email, Callback callback);

    void activateUserUniqueId(String token, Callback callback);

    /**
     * Reports through MovilidadRepository.Callback, unlike the nested-Callback calls around it.
     */
    void userInfo(NEOLUserInfoRequest userInfoRequest, MovilidadRepository.Callback callback);


    void consumptionDetails(NEOLConsumptionDetailsRequest consumptionDetailsRequest, Callback callback);

    void consumptionHappyDetails(NEOLConsumptionHappyDetailsRequest consumptionDetailsRequest, Callback callback);

    void alertList(NEOLAlertsRequest alertsRequest, Callback callback);


    void clientAddress(NEOLClientAddressRequest clientAddressRequest, Callback callback);

    void getAddressContract(NEOLClientAddressRequest addressRequest, Callback callback);

    void modifyAddress(NEOLCorrespondenceRequest modifyAddressRequest, Callback callback);

    void contractList(DebitUpdateRequest debitUpdateRequest, Callback callback);

    void modifyDomiciliationContract(NEOLModifyDomiciliationContractRequest modifyDomiciliationContractRequest, Callback callback);


    void digitalBilling(NEOLDigitalBillingRequest billingRequest, Callback callback);

    void billingDetails(NEOLBillDetailsRequest billDetailsRequest, Callback callback);

    /**
     * Bill listing and download report through MovilidadRepository.Callback, while digitalBilling
     * and billingDetails above use the nested Callback.
     */
    void billingListAll(NEOLListAllRequest listAllRequest, MovilidadRepository.Callback callback);

    void downloadBill(NEOLDownloadBillRequest downloadBillRequest, MovilidadRepository.Callback callback);

    /**
     * This call and the next five take a client id and a contract id (getContractDetail a contract
     * number; getTelemetry takes the contract id first) and report through MovilidadRepository.Callback.
     */
    void getOpenConsumptionDetails(String clientID, String contractID, MovilidadRepository.Callback callback);

    void getContractDetail(String clientId, String contractNumber, MovilidadRepository.Callback callback);

    void getTelemetry(String contractId, String clientId, MovilidadRepository.Callback callback);

    void getInvoicesComparation(String clientID, String contractID, MovilidadRepository.Callback callback);

    void getBillingPeriods(String clientID, String contractID, MovilidadRepository.Callback callback);

    void getAggregatedConsumption(String clientID, String contractID, MovilidadRepository.Callback callback);


    /**
     * Uses the same client-then-contract argument order as the group above.
     */
    void getHomeHappyRecommendation(String clientID, String contractID, MovilidadRepository.Callback callback);


    void getOffersURL(NEOLOfferRequest offerRequest, Callback callback);


    void chatparameters(NEOLChatParametersRequest chatParametersRequest, Callback callback);


    /**
     * The payment data, account, card, PSP, contact data and alert calls from here through
     * createAlert all use the nested Callback.
     */
    void getPaymentData(NEOLPaymentDataRequest paymentDataRequest, Callback callback);

    void addModifyAccount(NEOLAddModifyAccountRequest account, Callback callback);


    void removeAccount(NEOLRemoveAccountRequest account, Callback callback);


    void replaceByExisitingAccount(NEOLReplaceByExistingAccountRequest account, Callback callback);

    void replaceByNewAccount(NEOLReplaceByNewAccountRequest account, Callback callback);


    void getCreditCardList(NEOLCreditCardsRequest requestCreditCards, Callback callback);

    void removeCreditCard(NEOLRemoveCreditCardRequest requestDeleteCard, Callback callback);

    void getPSPData(NEOLPSPDataRequest requestPSPData, Callback callback);


    void checkPaymentResult(NEOLResultPSPPaymentRequest requestPSPConfirmation, Callback callback);


    void contactData(NEOLContactDataRequest request, Callback callback);

    /**
     * removeAlert reuses this request type, and modifyAlert and createAlert share
     * NEOLAddOrModifyRequest.
     */
    void moreInformationAlert(NEOLAlertMessagesRequest request, Callback callback);

    void removeAlert(NEOLAlertMessagesRequest request, Callback callback);

    void modifyAlert(NEOLAddOrModifyRequest alertMessagesCreate, Callback callback);

    void createAlert(NEOLAddOrModifyRequest createAlertMessages, Callback callback);


    /**
     * The wildcard ? extends List<Long> lets callers pass a map whose values are any List subtype,
     * such as HashMap<String, ArrayList<Long>>.
     */
    void getPendingPaymentInvoices(Map<String, ? extends List<Long>> request, MovilidadRepository.Callback callback);


    void getSalesforceMCClientId(NEOLSalesforceMCClientIdRequest salesforceMCClientIdRequest, MovilidadRepository.Callback callback);

    void updateCredentials(NEOLUpdateCredentialsRequest credentialsRequest, Callback callback);

    void updateContactData(NEOLUpdateContactDataRequest updateContactDataRequest, Callback callback);

    void getPricesDay(NEOLEmptyRequest pricesDayRequest, Callback callback);

    void unlinkSocialNetwork(String socialNetwork, Callback callback);

    /**
     * Has no callback parameter, so the caller gets no success or failure notice through this
     * interface.
     */
    void sendTransaction(NEOLTransactionRequest transactionRequest);


    void uniqueIdUptadePassword(String password, Callback callback);

    void uniqueIdProfileResendOtp(String flowId, Callback callback);

    /**
     * The prefix and number are separate strings sent with code. uniqueIdChangeAliasOrPhone below
     * takes only a flowId and a code.
     */
    void uniqueIdValidateAliasOrPhone(String alias, String prefix, String number, String code, Callback callback);

    void uniqueIdChangeAliasOrPhone(String flowId, String code, Callback callback);


    /**
     * The email, document number and document type are passed as plain strings.
     */
    void identifyUser(String email, String documentNumber, String documentType, Callback callback);

    /**
     * The new password and its confirmation are passed as separate plain Strings.
     */
    void changePass(String token, String newPassword, String confirmPassword, Callback callback);


}
