/*
 * Turns each remote operation into an asynchronous Retrofit call. Each method checks its
 * arguments, builds a request model or forwards the caller's one, enqueues the call, and leaves
 * the reply to a handler that reports through the caller's callback. Inline anonymous handlers all
 * pass their reply to responseBase, which sorts it into success, authentication error, bad
 * request, generic error or connection error. Every other call hands its reply to a handler class
 * chosen per endpoint. Shared state is limited to _apiService and, for logoutUniqueId, the session
 * token read from SessionManager at call time.
 */
package es.quavivik.movilidadEOL.data.api;

import com.google.gson.Gson;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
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
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactUsRequest;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailRequest;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateRequest;
import es.quavivik.movilidadEOL.data.models.home.MDSsuscriptionInfoRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumptionRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLContractsByClient;
import es.quavivik.movilidadEOL.data.models.home.NEOLGetTelemetryRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLInvoiceComparationRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLOfferRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLOpenConsumptionDetailsRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest;
import es.quavivik.movilidadEOL.data.models.login.NEOLActivationMailRequest;
import es.quavivik.movilidadEOL.data.models.login.NEOLChangePassRequest;
import es.quavivik.movilidadEOL.data.models.login.NEOLIdentifyUserlRequest;
import es.quavivik.movilidadEOL.data.models.login.NEOLReactivationMailRequest;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest;
import es.quavivik.movilidadEOL.data.models.login.NEOLValidateChangePassRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLLinkSocialNetworkRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdChangeAliasOrPhoneRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdLinkSocialNetworkRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdProfileResendOtpRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdUnlinkSocialNetworkRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdUpdatePasswordRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdValidateAliasOrPhoneRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUnlinkSocialNetworkRequest;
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
import es.quavivik.movilidadEOL.data.models.register.NEOLCheckPhoneRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLIdentificationRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLPhone;
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterByContractRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterConfirmRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterInitRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLSendSmsRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLUniqueIdActivateUserRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLValidateSmsRequest;
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdInitSocialLoginRequest;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginRequest;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLogoutRequest;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdRefreshTokenRequest;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdSocialLoginRequest;
import es.quavivik.movilidadEOL.data.models.version.NEOLVersionControlRequest;
import es.quavivik.movilidadEOL.utils.SessionManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Implements RemoteDataSource by building a request for each operation and handing it, with a result
 * handler, to a service obtained from ApiService.Companion. No method returns a value, so every
 * outcome reaches the caller only through the callback it passes in. Most
 * methods go through _apiService; chatparameters and getVersion use other service instances.
 */
public final class RemoteDataSourceImpl implements RemoteDataSource {
    /**
     * Created once per instance and shared by every method except chatparameters and getVersion.
     * Because it is final and set at construction, using a different service means building a new
     * RemoteDataSourceImpl.
     */
    private final ApiService _apiService = ApiService.Companion.getService();

    // Dispatches a base response to the callback according to its body and HTTP status.
    private final void responseBase(RemoteDataSource.Callback callback, Response<NEOLBaseResponse> response) {
        // body() is tested before errorBody(), so a response that carries both never reaches the error
        // branches. errorBody() is examined only when body() is null.
        if (response.body() != null) {
            // In Retrofit, body() is non-null only for a successful response, so in practice this
            // test agrees with the outer null check. For example, a 200 reply carrying a
            // NEOLBaseResponse goes straight to onSuccess.
            if (response.isSuccessful()) {
                // Any 2xx with a body is reported as success.
                callback.onSuccess(response.body());
            }
        } else if (response.errorBody() != null) {
            // 401 and 400 are the only code() values whose errorBody() content is parsed into a
            // NEOLBaseResponse and passed on. Every other value reaches onError with nothing
            // attached.
            try {
                // Worked case: a 401 whose error body is JSON matching NEOLBaseResponse reaches
                // onErrorAuthentication with that object. A 401 with an empty error body makes
                // Gson return null, so it lands in onError instead.
                if (response.code() == 401) {
                    // errorBody() is already known to be non-null on this path, so the ternary
                    // always reads string(). string() consumes the stream, which is why each
                    // branch reads it once and never again. A new Gson instance is built for each
                    // parse.
                    Object object = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    // The parse result is held as Object, so the cast restores the type. fromJson
                    // was given NEOLBaseResponse.class, so the cast matches what was parsed. A
                    // null result means Gson found nothing to convert.
                    if (object == null) callback.onError(); else callback.onErrorAuthentication((NEOLBaseResponse) object);
                } else if (response.code() == 400) {
                    // Parsing is the same as in the 401 branch; only the callback differs. This
                    // lets a caller tell a 400 Bad Request (onErrorBadRequest) apart from a 401
                    // Unauthorized (onErrorAuthentication), each with the server's own payload.
                    Object object = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, NEOLBaseResponse.class);
                    if (object == null) callback.onError(); else callback.onErrorBadRequest((NEOLBaseResponse) object);
                } else {
                    // For example, a 404 or 500 carrying an error body arrives here. The error
                    // body is left unread, and the caller learns only that the call failed.
                    callback.onError();
                }
            } catch (IOException e) {
                // The checked IOException from string() is rethrown unchecked because onResponse
                // cannot declare it. On this path no method of the callback is invoked.
                throw new RuntimeException(e);
            }
        } else {
            // Reached when both body() and errorBody() are null. This ends in the same callback as a failed
            // call in onFailure below, so callers cannot tell the two cases apart.
            callback.onErrorConnection();
        }
    }

    /**
     * Wraps the token in NEOLUniqueIdActivateUserRequest. The reply goes through responseBase, so
     * 401 and 400 replies reach the caller together with the server's parsed payload.
     */
    @Override
    public void activateUserUniqueId(String token, final Callback callback) {
        // checkNotNullParameter runs before any request object exists. A null token therefore
        // makes this method throw at once, and neither the network nor the callback is reached.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // enqueue returns immediately, and the reply arrives later on the anonymous handler.
        // callback is declared final so that this inner class can capture it.
        _apiService.activateUserUniqueId(new NEOLUniqueIdActivateUserRequest(token)).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Whatever t holds (timeout, refused connection, conversion failure), the outcome
                // collapses into onErrorConnection. t itself is not passed on.
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Every HTTP reply, success or error, goes to responseBase. This keeps status
                // handling the same for all inline handlers; changing responseBase changes all of
                // them at once.
                responseBase(callback, response);
            }
        });
    }

    /**
     * Same inline shape as activateUserUniqueId; only the request model,
     * NEOLActivationMailRequest, and the endpoint differ.
     */
    @Override
    public void activationMail(String token, final Callback callback) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        _apiService.activationMail(new NEOLActivationMailRequest(token)).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // An activation mail reply with a 401 status is reported as onErrorAuthentication
                // only when its error body parses to a non-null NEOLBaseResponse.
                responseBase(callback, response);
            }
        });
    }

    /**
     * The caller's request object is forwarded as built, with no fields added here.
     * AddModifyAccountCallback, not responseBase, decides how the reply maps onto callback.
     */
    @Override
    public void addModifyAccount(NEOLAddModifyAccountRequest addModifyAccountRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(addModifyAccountRequest, "addModifyAccountRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        _apiService.addModifyAccount(addModifyAccountRequest).enqueue(new AddModifyAccountCallback(callback));
    }

    @Override
    public void alertList(NEOLAlertsRequest neolAlertsRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolAlertsRequest, "neolAlertsRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The caller's alerts request is forwarded unchanged. AlertsCallback receives the reply
        // and the callback together.
        _apiService.alertList(neolAlertsRequest).enqueue(new AlertsCallback(callback));
    }

    @Override
    public void billingDetails(NEOLBillDetailsRequest neolBillDetailsRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolBillDetailsRequest, "neolBillDetailsRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Bill details are requested with the caller's own request object; the reply is
        // interpreted by BillDetailsCallback.
        _apiService.billingDetails(neolBillDetailsRequest).enqueue(new BillDetailsCallback(callback));
    }

    /**
     * Takes a MovilidadRepository.Callback rather than a RemoteDataSource.Callback. Its outcome is
     * reported through the repository-level callback type that ListAllCallback was built with.
     */
    @Override
    public void billingListAll(NEOLListAllRequest neolListAllRequest, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(neolListAllRequest, "neolListAllRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        _apiService.billingListAll(neolListAllRequest).enqueue(new ListAllCallback(callback));
    }

    @Override
    public void changePass(String token, String newPassword, String confirmPassword, final Callback callback) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The values go into NEOLChangePassRequest in the order token, newPassword,
        // confirmPassword. The two passwords are sent exactly as given, and this method does not
        // compare them.
        _apiService.changePass(new NEOLChangePassRequest(token, newPassword, confirmPassword)).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // For a password change, the caller cannot tell a dropped connection from a reply
                // that had neither body nor error body, because both end in onErrorConnection.
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void chatparameters(NEOLChatParametersRequest neolChatParametersRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolChatParametersRequest, "neolChatParametersRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The call goes through the service returned by getShort_service() instead of _apiService.
        // Configuration attached to _apiService therefore does not apply to this request.
        ApiService.Companion.getShort_service().chatparameters(neolChatParametersRequest).enqueue(new ChatParametersCallback(callback));
    }

    @Override
    public void checkPaymentResult(NEOLResultPSPPaymentRequest neolResultPSPPaymentRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolResultPSPPaymentRequest, "neolResultPSPPaymentRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Payment results are checked with the caller's request as given, and PspPaymentCallback
        // handles the reply.
        _apiService.checkPaymentResult(neolResultPSPPaymentRequest).enqueue(new PspPaymentCallback(callback));
    }

    @Override
    public void clientAddress(NEOLClientAddressRequest neolClientAddressRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolClientAddressRequest, "neolClientAddressRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // clientAddress and getAddressContract both accept a NEOLClientAddressRequest but hit
        // different endpoints with different handlers. The same request object can be passed to
        // either.
        _apiService.clientAddress(neolClientAddressRequest).enqueue(new ClientAddressCallback(callback));
    }

    @Override
    public void consumptionDetails(NEOLConsumptionDetailsRequest neolConsumptionDetailsRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolConsumptionDetailsRequest, "neolConsumptionDetailsRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Consumption details travel with the caller's request unchanged.
        // ConsumptionDetailsCallback owns the reply mapping, kept separate from the handler used
        // by consumptionHappyDetails.
        _apiService.consumptionDetails(neolConsumptionDetailsRequest).enqueue(new ConsumptionDetailsCallback(callback));
    }

    @Override
    public void consumptionHappyDetails(NEOLConsumptionHappyDetailsRequest neolConsumptionHappyDetailsRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolConsumptionHappyDetailsRequest, "neolConsumptionHappyDetailsRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Uses its own handler, ConsumptionHappyDetailsCallback, even though the request pattern
        // matches consumptionDetails.
        _apiService.consumptionHappyDetails(neolConsumptionHappyDetailsRequest).enqueue(new ConsumptionHappyDetailsCallback(callback));
    }

    @Override
    public void contactData(NEOLContactDataRequest contactDataRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(contactDataRequest, "contactDataRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Contact data is fetched with the caller's request, and ContactDataCallback interprets
        // the reply. Updating contact data is done in updateContactData, which goes through
        // responseBase instead.
        _apiService.contactData(contactDataRequest).enqueue(new ContactDataCallback(callback));
    }

    @Override
    public void contractList(DebitUpdateRequest debitUpdateRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(debitUpdateRequest, "debitUpdateRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Although the method is named contractList, it sends a DebitUpdateRequest, and
        // DebitUpdateCallback handles the reply.
        _apiService.contractList(debitUpdateRequest).enqueue(new DebitUpdateCallback(callback));
    }

    @Override
    public void createAlert(NEOLAddOrModifyRequest neolAddOrModifyRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolAddOrModifyRequest, "neolAddOrModifyRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // createAlert uses AddOrModifyCallback2, while modifyAlert uses AddOrModifyCallback, even
        // though both send a NEOLAddOrModifyRequest. A change to one handler does not affect the
        // other.
        _apiService.createAlert(neolAddOrModifyRequest).enqueue(new AddOrModifyCallback2(callback));
    }

    @Override
    public void digitalBilling(NEOLDigitalBillingRequest neolDigitalBillingRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolDigitalBillingRequest, "neolDigitalBillingRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Digital billing requests go out as built by the caller, and DigitalBillingCallback
        // receives the reply.
        _apiService.digitalBilling(neolDigitalBillingRequest).enqueue(new DigitalBillingCallback(callback));
    }

    @Override
    public void downloadBill(NEOLDownloadBillRequest neolDownloadBillRequest, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(neolDownloadBillRequest, "neolDownloadBillRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The bill download reply is handled by RawErrorMappingCallback, not by a handler shared
        // with other bill calls. Its result reaches a MovilidadRepository.Callback.
        _apiService.downloadBill(neolDownloadBillRequest).enqueue(new RawErrorMappingCallback(callback));
    }

    @Override
    public void getAddressContract(NEOLClientAddressRequest neolClientAddressRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolClientAddressRequest, "neolClientAddressRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Same request type as clientAddress, but this call reaches getAddressContract and uses
        // AddressContractCallback.
        _apiService.getAddressContract(neolClientAddressRequest).enqueue(new AddressContractCallback(callback));
    }

    @Override
    public void getAggregatedConsumption(String clientID, String contractID, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // clientID and contractID go into NEOLAggregatedConsumptionRequest in that order. The
        // interface method getAggregatedConsumption maps onto the service method
        // requestAggregatedConsumption.
        _apiService.requestAggregatedConsumption(new NEOLAggregatedConsumptionRequest(clientID, contractID)).enqueue(new AggregatedConsumptionCallback(callback));
    }

    @Override
    public void getBillingPeriods(String clientID, String contractID, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Follows the same (clientID, contractID) order as the aggregated-consumption request. A
        // swapped argument at the call site would not be caught here, since both are plain
        // Strings.
        _apiService.requestBillingPeriods(new NEOLBillingPeriodsRequest(clientID, contractID)).enqueue(new BillingPeriodsCallback(callback));
    }

    @Override
    public void getChangeData(NEOLChangeDataRequest neolChangeDataRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolChangeDataRequest, "neolChangeDataRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The reply to the change-data request goes to BaseResponseNullableBodyCallback, a
        // different handler from the other base-response calls.
        _apiService.getChangeData(neolChangeDataRequest).enqueue(new BaseResponseNullableBodyCallback(callback));
    }

    @Override
    public void getChangePasswd(NEOLGetChangePassRequest neolgetResendRequest, Callback callback) {
        // The null-check message uses the parameter's own name, neolgetResendRequest, even though
        // its type is NEOLGetChangePassRequest.
        Intrinsics.checkNotNullParameter(neolgetResendRequest, "neolgetResendRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        _apiService.getChangePasswd(neolgetResendRequest).enqueue(new BaseResponseSimpleCallback(callback));
    }

    @Override
    public void getClientRegisterByContractInfo(String contractNumber, boolean isClient, String flowid, Callback callback) {
        Intrinsics.checkNotNullParameter(contractNumber, "contractNumber");
        Intrinsics.checkNotNullParameter(flowid, "flowid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // isClient is a primitive boolean, so it needs no null check. The request receives
        // contractNumber, isClient and flowid in that order.
        _apiService.getClientRegisterByContractInfo(new NEOLRegisterByContractRequest(contractNumber, isClient, flowid)).enqueue(new RegisterByContractCallback(callback));
    }

    @Override
    public void getClientRegisterInfo(String documentNumber, String documentType, String email, String password, boolean isPrivate, Callback callback) {
        Intrinsics.checkNotNullParameter(documentNumber, "documentNumber");
        Intrinsics.checkNotNullParameter(documentType, "documentType");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Five values go into NEOLRegisterInitRequest in the order documentNumber, documentType,
        // email, password, isPrivate. The password is passed through as given.
        _apiService.getClientRegisterInfo(new NEOLRegisterInitRequest(documentNumber, documentType, email, password, isPrivate)).enqueue(new RegisterInitCallback(callback));
    }

    @Override
    public void getConfirmData(NEOLGetOTPValidateRequest neolGetOTPValidateRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolGetOTPValidateRequest, "neolGetOTPValidateRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // getConfirmData and getOTPValidate take the same NEOLGetOTPValidateRequest type, but they
        // call different endpoints and use ConfirmDataCallback and PlainBaseResponseCallback
        // respectively.
        _apiService.getConfirmData(neolGetOTPValidateRequest).enqueue(new ConfirmDataCallback(callback));
    }

    @Override
    public void getContactUs(MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The method needs no caller input; a fresh NEOLContactUsRequest is built on every call.
        _apiService.requestContactUs(new NEOLContactUsRequest()).enqueue(new ContactUsCallback(callback));
    }

    @Override
    public void getContractDetail(String clientId, String contractNumber, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(contractNumber, "contractNumber");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // clientId and contractNumber are packed in that order into NEOLContractDetailRequest, and
        // the result reaches a MovilidadRepository.Callback.
        _apiService.requestContractDetail(new NEOLContractDetailRequest(clientId, contractNumber)).enqueue(new ContractDetailCallback(callback));
    }

    @Override
    public void getCreditCardList(NEOLCreditCardsRequest creditCardsRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(creditCardsRequest, "creditCardsRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The card list request is forwarded unchanged, and CreditCardsCallback interprets the
        // reply.
        _apiService.getCreditCardList(creditCardsRequest).enqueue(new CreditCardsCallback(callback));
    }

    @Override
    public void getDataCheck(NEOLGetDataCheckRequest neolGetDataCheckRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolGetDataCheckRequest, "neolGetDataCheckRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // getDataCheck and getRecoverPasswdIdentification accept the same NEOLGetDataCheckRequest
        // type. They differ in endpoint and in handler: DataCheckCallback here,
        // RecoverDataCallback there.
        _apiService.getDataCheck(neolGetDataCheckRequest).enqueue(new DataCheckCallback(callback));
    }

    @Override
    public void getEmailUid(NEOLGetEmailUidRequest neolGetEmailUidRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolGetEmailUidRequest, "neolGetEmailUidRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The e-mail lookup forwards the caller's request, and EmailUidCallback receives the
        // reply.
        _apiService.getEmailUid(neolGetEmailUidRequest).enqueue(new EmailUidCallback(callback));
    }

    @Override
    public void getHomeHappyRecommendation(String clientID, String contractID, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The home recommendation request uses the same (clientID, contractID) pair order as the
        // other home requests, and HappyRecommendationCallback reports the result.
        _apiService.requestHomeHappyRecommendation(new NEOLHomeHappyRecommendationRequest(clientID, contractID)).enqueue(new HappyRecommendationCallback(callback));
    }

    @Override
    public void getIdentification(NEOLGetIdentificationRequest neolGetIdentificationRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolGetIdentificationRequest, "neolGetIdentificationRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Identification requests pass through unchanged, and IdentificationCallback handles the
        // reply.
        _apiService.getIdentification(neolGetIdentificationRequest).enqueue(new IdentificationCallback(callback));
    }

    @Override
    public void getInvoicesComparation(String clientID, String contractID, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The invoice comparison keeps the clientID, contractID order when building
        // NEOLInvoiceComparationRequest.
        _apiService.requestInvoicesComparation(new NEOLInvoiceComparationRequest(clientID, contractID)).enqueue(new InvoiceComparationCallback(callback));
    }

    @Override
    public void getLegalConditions(NEOLEmptyRequest neolEmptyRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolEmptyRequest, "neolEmptyRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The argument is only null-checked. The body actually sent is a newly built
        // NEOLEmptyRequest, so nothing set on the caller's object reaches the service.
        _apiService.getLegalConditions(new NEOLEmptyRequest()).enqueue(new UrlCallback(callback));
    }

    @Override
    public void getOTPRequest(NEOLGetOTPRequest neolGetOTPRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolGetOTPRequest, "neolGetOTPRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The OTP request is forwarded as given, and OtpRequestCallback handles the reply, while
        // validation uses a different handler in getOTPValidate.
        _apiService.getOTPRequest(neolGetOTPRequest).enqueue(new OtpRequestCallback(callback));
    }

    @Override
    public void getOTPValidate(NEOLGetOTPValidateRequest neolGetOTPValidateRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolGetOTPValidateRequest, "neolGetOTPValidateRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        _apiService.getOTPValidate(neolGetOTPValidateRequest).enqueue(new PlainBaseResponseCallback(callback));
    }

    @Override
    public void getOffersURL(NEOLOfferRequest neolOfferRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolOfferRequest, "neolOfferRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Three URL-fetching calls use three distinct handlers: UrlResponseCallback here,
        // UrlCallback in getLegalConditions and PricesDayUrlCallback in getPricesDay.
        _apiService.getOffersURL(neolOfferRequest).enqueue(new UrlResponseCallback(callback));
    }

    @Override
    public void getOffices(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Builds a NEOLBaseRequest with its no-argument constructor, whereas
        // getSalesforceMCSettings passes a fixed string to the same type.
        _apiService.getOffices(new NEOLBaseRequest()).enqueue(new OfficesCallback(callback));
    }

    @Override
    public void getOpenConsumptionDetails(String clientID, String contractID, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The open consumption request follows the same clientID then contractID order as the
        // other home requests.
        _apiService.requestOpenConsumptionDetails(new NEOLOpenConsumptionDetailsRequest(clientID, contractID)).enqueue(new OpenConsumptionDetailsCallback(callback));
    }

    @Override
    public void getPSPData(NEOLPSPDataRequest neolpspDataRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolpspDataRequest, "neolpspDataRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The payment-provider data request is forwarded as built, and PspDataCallback handles the
        // reply.
        _apiService.getPSPData(neolpspDataRequest).enqueue(new PspDataCallback(callback));
    }

    @Override
    public void getPaymentData(NEOLPaymentDataRequest paymentDataRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(paymentDataRequest, "paymentDataRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The payment data request is forwarded without change, and PaymentDataCallback interprets
        // the reply.
        _apiService.getPaymentData(paymentDataRequest).enqueue(new PaymentDataCallback(callback));
    }

    @Override
    public void getPendingPaymentInvoices(Map<String, ? extends List<Long>> contractsByClient, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(contractsByClient, "contractsByClient");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Converts the map into a list of NEOLContractsByClient, one entry per key. For example, a
        // map with keys "A" → [1, 2] and "B" → [3] yields two entries whose order follows the
        // map's keySet iteration.
        ArrayList<NEOLContractsByClient> contractsByClientList = new ArrayList<>();
        // An empty map skips the loop. An empty list is still wrapped and sent, so the request
        // goes out whatever the map holds.
        if (!contractsByClient.isEmpty()) {
            for (String key : contractsByClient.keySet()) {
                // The list is handed over as stored in the map, with no copy or filtering here. A
                // key mapped to null passes null to the NEOLContractsByClient constructor.
                contractsByClientList.add(new NEOLContractsByClient(key, contractsByClient.get(key)));
            }
        }
        _apiService.requestPendingPaymentInvoices(new NEOLPendingPaymentInvoicesRequest(contractsByClientList)).enqueue(new PendingPaymentInvoicesCallback(callback));
    }

    @Override
    public void getPhonePrefix(NEOLBaseRequest neolBaseRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolBaseRequest, "neolBaseRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The phone prefix lookup forwards the caller's NEOLBaseRequest as given.
        _apiService.getPhonePrefix(neolBaseRequest).enqueue(new PhonePrefixCallback(callback));
    }

    @Override
    public void getPricesDay(NEOLEmptyRequest emptyRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(emptyRequest, "emptyRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Unlike getLegalConditions, this method forwards the caller's own NEOLEmptyRequest
        // instead of building a fresh one.
        _apiService.getPricesDay(emptyRequest).enqueue(new PricesDayUrlCallback(callback));
    }

    @Override
    public void getRecoverPasswdIdentification(NEOLGetDataCheckRequest neolgetResendRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolgetResendRequest, "neolgetResendRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Uses RecoverDataCallback. The parameter, though named neolgetResendRequest, carries a
        // NEOLGetDataCheckRequest.
        _apiService.getRecoverPasswdIdentification(neolgetResendRequest).enqueue(new RecoverDataCallback(callback));
    }

    @Override
    public void getResendCode(NEOLgetResendRequest neolgetResendRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolgetResendRequest, "neolgetResendRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Code resend replies are handled by GenericBaseCallback.
        _apiService.getResendCode(neolgetResendRequest).enqueue(new GenericBaseCallback(callback));
    }

    @Override
    public void getSalesforceMCClientId(NEOLSalesforceMCClientIdRequest neolSalesforceMCClientIdRequest, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(neolSalesforceMCClientIdRequest, "neolSalesforceMCClientIdRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The client-id request is forwarded as built, and SalesforceClientIdCallback reports to a
        // MovilidadRepository.Callback.
        _apiService.requestSalesforceMCClientId(neolSalesforceMCClientIdRequest).enqueue(new SalesforceClientIdCallback(callback));
    }

    @Override
    public void getSalesforceMCSettings(MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Every call sends an identical request built from a fixed string, so the result does not
        // depend on any caller input.
        NEOLBaseRequest request = new NEOLBaseRequest("EAPP");
        _apiService.requestSalesforceMCSettings(request).enqueue(new SalesforceSettingsCallback(callback));
    }

    @Override
    public void getTariffsCatalogue(MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The catalogue call maps onto the service method getProductCatalogue and always sends a
        // new NEOLEmptyRequest.
        _apiService.getProductCatalogue(new NEOLEmptyRequest()).enqueue(new TariffsCatalogueCallback(callback));
    }

    @Override
    public void getTelemetry(String contractId, String clientId, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(contractId, "contractId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The parameters arrive as contractId then clientId, the reverse of the (clientID,
        // contractID) order used by the other home requests, and they are passed to
        // NEOLGetTelemetryRequest in that same contractId, clientId order.
        NEOLGetTelemetryRequest request = new NEOLGetTelemetryRequest(contractId, clientId);
        _apiService.getTelemetry(request).enqueue(new TelemetryCallback(callback));
    }

    @Override
    public void getVersion(String appVersion, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The platform field is always the NEOLVersionControlRequest.ANDROID_PLATFORM constant, so
        // callers supply only the app version.
        NEOLVersionControlRequest request = new NEOLVersionControlRequest(appVersion, NEOLVersionControlRequest.ANDROID_PLATFORM);
        // A new service is built from a fixed base address on every call instead of reusing
        // _apiService. Version checks therefore do not depend on the address _apiService points
        // to.
        ApiService.Companion.create("https://app.example").getVersion(request).enqueue(new VersionControlCallback(callback));
    }

    @Override
    public void identificationContract(String flowid, String iban, Callback callback) {
        Intrinsics.checkNotNullParameter(flowid, "flowid");
        // The message label passed is "IBAN", not the Java name iban, so a null value is reported
        // under that label.
        Intrinsics.checkNotNullParameter(iban, "IBAN");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // identificationContract and uniqueIdUptadePassword share BaseResponseErrorCallback2 for
        // reply handling.
        _apiService.identificationContract(new NEOLIdentificationRequest(flowid, iban)).enqueue(new BaseResponseErrorCallback2(callback));
    }

    @Override
    public void identifyUser(String email, String documentNumber, String documentType, final Callback callback) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(documentNumber, "documentNumber");
        Intrinsics.checkNotNullParameter(documentType, "documentType");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // email, documentNumber and documentType go into NEOLIdentifyUserlRequest in that order,
        // and the reply is sorted by responseBase.
        _apiService.identifyUser(new NEOLIdentifyUserlRequest(email, documentNumber, documentType)).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void initLoginWithSocialNetwork(String socialNetwork, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(socialNetwork, "socialNetwork");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The social network name is the only field of the request, and
        // UniqueIdInitSocialLoginCallback reports to a MovilidadRepository.Callback.
        _apiService.requestUrlForLoginUniqueIdWithSocialNetwork(new NEOLUniqueIdInitSocialLoginRequest(socialNetwork)).enqueue(new UniqueIdInitSocialLoginCallback(callback));
    }

    @Override
    public void linkSocialNetwork(String socialNetwork, String socialNetworkUserId, final Callback callback) {
        Intrinsics.checkNotNullParameter(socialNetwork, "socialNetwork");
        Intrinsics.checkNotNullParameter(socialNetworkUserId, "socialNetworkUserId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // NEOLLinkSocialNetworkRequest receives socialNetworkUserId first and socialNetwork
        // second, the reverse of this method's parameter order. Keep this order if either
        // signature changes.
        _apiService.linkSocialNetwork(new NEOLLinkSocialNetworkRequest(socialNetworkUserId, socialNetwork)).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void loginUniqueId(String alias, String password, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(alias, "alias");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // loginUniqueId, loginWithSocialNetwork and uniqueIdRefreshToken all finish in
        // UniqueIdLoginCallback. All three therefore report their results to the caller in the
        // same way.
        _apiService.loginUniqueId(new NEOLUniqueIdLoginRequest(alias, password)).enqueue(new UniqueIdLoginCallback(callback));
    }

    @Override
    public void loginWithSocialNetwork(String network, String token, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // network and token go into NEOLUniqueIdSocialLoginRequest in that order.
        _apiService.requestLoginUniqueIdWithSocialNetwork(new NEOLUniqueIdSocialLoginRequest(network, token)).enqueue(new UniqueIdLoginCallback(callback));
    }

    @Override
    public void logoutUniqueId(MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The session token is read from SessionManager.ConnectivityCheck at the moment of the
        // call rather than passed in. Calling this after the token has been cleared sends whatever
        // getSessionToken() then returns.
        _apiService.logoutUniqueId(new NEOLUniqueIdLogoutRequest(SessionManager.ConnectivityCheck.getSessionToken())).enqueue(new BaseResponseCallback2(callback));
    }

    @Override
    public void mdsSuscriptionInfo(String clientId, String contractId, String suscriptionId, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(contractId, "contractId");
        Intrinsics.checkNotNullParameter(suscriptionId, "suscriptionId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        MDSsuscriptionInfoRequest request = new MDSsuscriptionInfoRequest(clientId, contractId, suscriptionId);
        // clientId, contractId and suscriptionId go into MDSsuscriptionInfoRequest in that order,
        // and the service method is requestMDSsucriptionInfo.
        _apiService.requestMDSsucriptionInfo(request).enqueue(new MdsSuscriptionInfoCallback(callback));
    }

    @Override
    public void modifyAddress(NEOLCorrespondenceRequest neolCorrespondenceRequest, final Callback callback) {
        Intrinsics.checkNotNullParameter(neolCorrespondenceRequest, "neolCorrespondenceRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The correspondence request is sent as the caller built it. Its reply follows
        // responseBase, so a 400 with a parseable body reaches onErrorBadRequest.
        _apiService.modifyAddress(neolCorrespondenceRequest).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void modifyAlert(NEOLAddOrModifyRequest neolAddOrModifyRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolAddOrModifyRequest, "neolAddOrModifyRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        _apiService.modifyAlert(neolAddOrModifyRequest).enqueue(new AddOrModifyCallback(callback));
    }

    @Override
    public void modifyDomiciliationContract(NEOLModifyDomiciliationContractRequest modifyDomiciliationContractRequest, final Callback callback) {
        Intrinsics.checkNotNullParameter(modifyDomiciliationContractRequest, "modifyDomiciliationContractRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The domiciliation change forwards the caller's request object unchanged, and the outcome
        // is sorted by responseBase like the other inline handlers.
        _apiService.modifyDomiciliationContract(modifyDomiciliationContractRequest).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void moreInformationAlert(NEOLAlertMessagesRequest neolAlertMessagesRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolAlertMessagesRequest, "neolAlertMessagesRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // moreInformationAlert and removeAlert take the same NEOLAlertMessagesRequest type. This
        // one uses AlertMessagesCallback, while removeAlert uses BaseResponseCallback4.
        _apiService.moreInformationAlert(neolAlertMessagesRequest).enqueue(new AlertMessagesCallback(callback));
    }

    @Override
    public void reactivationMail(String token, String email, final Callback callback) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // token and email go into NEOLReactivationMailRequest in that order.
        _apiService.reactivationMail(new NEOLReactivationMailRequest(token, email)).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void removeAccount(NEOLRemoveAccountRequest removeAccountRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(removeAccountRequest, "removeAccountRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Three account operations use three separate handlers: RemoveAccountInitCallback here,
        // RemoveAccountChangeAccountCallback in replaceByExisitingAccount and
        // RemoveAccountCallback in replaceByNewAccount.
        _apiService.removeAccount(removeAccountRequest).enqueue(new RemoveAccountInitCallback(callback));
    }

    @Override
    public void removeAlert(NEOLAlertMessagesRequest neolAlertMessagesRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(neolAlertMessagesRequest, "neolAlertMessagesRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        _apiService.removeAlert(neolAlertMessagesRequest).enqueue(new BaseResponseCallback4(callback));
    }

    @Override
    public void removeCreditCard(NEOLRemoveCreditCardRequest removeCreditCardRequest, final Callback callback) {
        Intrinsics.checkNotNullParameter(removeCreditCardRequest, "removeCreditCardRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Card removal forwards the caller's request, and responseBase decides the outcome.
        _apiService.removeCreditCard(removeCreditCardRequest).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void replaceByExisitingAccount(NEOLReplaceByExistingAccountRequest replaceAccountRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(replaceAccountRequest, "replaceAccountRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The interface method is spelled replaceByExisitingAccount, while the service method it
        // calls is replaceByExistingAccount.
        _apiService.replaceByExistingAccount(replaceAccountRequest).enqueue(new RemoveAccountChangeAccountCallback(callback));
    }

    @Override
    public void replaceByNewAccount(NEOLReplaceByNewAccountRequest replaceAccountRequest, Callback callback) {
        Intrinsics.checkNotNullParameter(replaceAccountRequest, "replaceAccountRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        _apiService.replaceByNewAccount(replaceAccountRequest).enqueue(new RemoveAccountCallback(callback));
    }

    @Override
    public void requestBillingData(String flowid, Callback callback) {
        Intrinsics.checkNotNullParameter(flowid, "flowid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Billing data is requested with a NEOLSendSmsRequest holding only flowid, the same
        // request type requestSendSMS sends to a different endpoint.
        NEOLSendSmsRequest request = new NEOLSendSmsRequest(flowid);
        _apiService.getBillingData(request).enqueue(new BillingDataCallback(callback));
    }

    @Override
    public void requestCheckPhone(String flowid, String phone, Callback callback) {
        Intrinsics.checkNotNullParameter(flowid, "flowid");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // requestCheckPhone, requestConfirmRegister and removeAlert all use BaseResponseCallback4.
        // A change to that handler affects all three flows.
        _apiService.checkPhone(new NEOLCheckPhoneRequest(flowid, phone)).enqueue(new BaseResponseCallback4(callback));
    }

    @Override
    public void requestConfirmRegister(String flowId, Callback callback) {
        Intrinsics.checkNotNullParameter(flowId, "flowId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only flowId is sent. The registration being confirmed is identified by that flow id
        // alone.
        _apiService.confirm(new NEOLRegisterConfirmRequest(flowId)).enqueue(new BaseResponseCallback4(callback));
    }

    @Override
    public void requestSendSMS(String flowid, Callback callback) {
        Intrinsics.checkNotNullParameter(flowid, "flowid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        NEOLSendSmsRequest request = new NEOLSendSmsRequest(flowid);
        // Built like requestBillingData's request, but sent to getsendSMS and handled by
        // SendSmsCallback.
        _apiService.getsendSMS(request).enqueue(new SendSmsCallback(callback));
    }

    @Override
    public void sendTransaction(NEOLTransactionRequest neolTransactionRequest) {
        Intrinsics.checkNotNullParameter(neolTransactionRequest, "neolTransactionRequest");
        // No callback parameter exists. The reply goes to EmptyBaseResponseCallback, so the caller
        // learns nothing about success or failure.
        _apiService.sendTransaction(neolTransactionRequest).enqueue(new EmptyBaseResponseCallback());
    }

    @Override
    public void uniqueIdChangeAliasOrPhone(String flowId, String code, Callback callback) {
        Intrinsics.checkNotNullParameter(flowId, "flowId");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(callback, "callback");
        NEOLUniqueIdChangeAliasOrPhoneRequest request = new NEOLUniqueIdChangeAliasOrPhoneRequest(flowId, code);
        // uniqueIdChangeAliasOrPhone and uniqueIdValidateAliasOrPhone share
        // ChangeAliasOrPhoneCallback even though they send different request types.
        _apiService.requestChangeAliasOrPhone(request).enqueue(new ChangeAliasOrPhoneCallback(callback));
    }

    @Override
    public void uniqueIdLinkSocialNetwork(String network, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The token slot is passed as null. uniqueIdNotifySocialNetworkLinked builds the same
        // request type with a real token, so the one class serves both steps.
        NEOLUniqueIdLinkSocialNetworkRequest request = new NEOLUniqueIdLinkSocialNetworkRequest(network, null);
        _apiService.requestLinkSocialNetworkUniqueId(request).enqueue(new UniqueIdLinkCallback(callback));
    }

    @Override
    public void uniqueIdNotifySocialNetworkLinked(String network, String token, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        NEOLUniqueIdLinkSocialNetworkRequest request = new NEOLUniqueIdLinkSocialNetworkRequest(network, token);
        // BaseResponseStrictCallback is a different class from StrictBaseResponseCallback, which
        // validateSms uses.
        _apiService.notifySocialNetworkLinkedUniqueId(request).enqueue(new BaseResponseStrictCallback(callback));
    }

    @Override
    public void uniqueIdProfileResendOtp(String flowId, Callback callback) {
        Intrinsics.checkNotNullParameter(flowId, "flowId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        NEOLUniqueIdProfileResendOtpRequest request = new NEOLUniqueIdProfileResendOtpRequest(flowId);
        // The profile OTP resend sends only flowId, and BaseResponseBodyCallback handles the
        // reply.
        _apiService.requestProfileResendOTP(request).enqueue(new BaseResponseBodyCallback(callback));
    }

    @Override
    public void uniqueIdRefreshToken(String refreshToken, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(callback, "callback");
        NEOLUniqueIdRefreshTokenRequest request = new NEOLUniqueIdRefreshTokenRequest(refreshToken);
        // The refresh token is the only field sent. The reply is handled exactly like a password
        // or social login through UniqueIdLoginCallback.
        _apiService.requestRefreshToken(request).enqueue(new UniqueIdLoginCallback(callback));
    }

    @Override
    public void uniqueIdUnlinkSocialNetwork(String socialNetwork, boolean confirmed, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(socialNetwork, "socialNetwork");
        Intrinsics.checkNotNullParameter(callback, "callback");
        NEOLUniqueIdUnlinkSocialNetworkRequest request = new NEOLUniqueIdUnlinkSocialNetworkRequest(socialNetwork, confirmed);
        // confirmed is a primitive boolean, so it needs no null check. The reply shares
        // BaseResponseCallback2 with logoutUniqueId.
        _apiService.requestUnlinkSocialNetworkUniqueId(request).enqueue(new BaseResponseCallback2(callback));
    }

    @Override
    public void uniqueIdUptadePassword(String password, Callback callback) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
        NEOLUniqueIdUpdatePasswordRequest request = new NEOLUniqueIdUpdatePasswordRequest(password);
        // The new password is the only field sent in NEOLUniqueIdUpdatePasswordRequest.
        _apiService.requestUpdatePassword(request).enqueue(new BaseResponseErrorCallback2(callback));
    }

    @Override
    public void uniqueIdValidateAliasOrPhone(String alias, String prefix, String number, String code, Callback callback) {
        // Only callback goes through Intrinsics.checkNotNullParameter here. alias, prefix, number and code reach the request
        // without it, so any of them may arrive as null.
        Intrinsics.checkNotNullParameter(callback, "callback");
        // phone stays null unless both prefix and number are non-null. For example, a prefix with
        // a null number sends no phone at all, while alias and code are forwarded as given.
        NEOLPhone phone = null;
        if (number != null && prefix != null) {
            phone = new NEOLPhone(prefix, number);
        }
        // alias, phone and code go into the request in that order.
        NEOLUniqueIdValidateAliasOrPhoneRequest request = new NEOLUniqueIdValidateAliasOrPhoneRequest(alias, phone, code);
        _apiService.requestValidateNewAliasOrPhone(request).enqueue(new ChangeAliasOrPhoneCallback(callback));
    }

    @Override
    public void unlinkSocialNetwork(String socialNetwork, final Callback callback) {
        Intrinsics.checkNotNullParameter(socialNetwork, "socialNetwork");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only the social network name is sent. Unlike uniqueIdUnlinkSocialNetwork, there is no
        // confirmation flag, and the reply goes to responseBase.
        _apiService.unlinkSocialNetwork(new NEOLUnlinkSocialNetworkRequest(socialNetwork)).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void updateContactData(NEOLUpdateContactDataRequest updateContactDataRequest, final Callback callback) {
        Intrinsics.checkNotNullParameter(updateContactDataRequest, "updateContactDataRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Contact data updates go through responseBase, unlike contactData reads, which use
        // ContactDataCallback.
        _apiService.updateContactData(updateContactDataRequest).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void updateCredentials(NEOLUpdateCredentialsRequest updateCredentialsRequest, final Callback callback) {
        Intrinsics.checkNotNullParameter(updateCredentialsRequest, "updateCredentialsRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The credentials request is forwarded as built. A 401 with a parseable body reaches
        // onErrorAuthentication.
        _apiService.updateCredentials(updateCredentialsRequest).enqueue(new retrofit2.Callback<NEOLBaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<NEOLBaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(retrofit2.Call<NEOLBaseResponse> call, Response<NEOLBaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void userInfo(NEOLUserInfoRequest userInfoRequest, MovilidadRepository.Callback callback) {
        Intrinsics.checkNotNullParameter(userInfoRequest, "userInfoRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The argument is only null-checked. A new NEOLUserInfoRequest is sent instead, so fields
        // set on the caller's object do not reach the service.
        _apiService.userInfo(new NEOLUserInfoRequest()).enqueue(new UserInfoCallback(callback));
    }

    @Override
    public void validateChangePass(String token, Callback callback) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The token is wrapped alone in NEOLValidateChangePassRequest, and
        // ValidateChangePassCallback handles the reply.
        _apiService.validateChangePass(new NEOLValidateChangePassRequest(token)).enqueue(new ValidateChangePassCallback(callback));
    }

    @Override
    public void validateSms(String flowid, String smsCode, Callback callback) {
        Intrinsics.checkNotNullParameter(flowid, "flowid");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // flowid and smsCode go into NEOLValidateSmsRequest in that order, and the reply is judged
        // by StrictBaseResponseCallback.
        _apiService.validateSms(new NEOLValidateSmsRequest(flowid, smsCode)).enqueue(new StrictBaseResponseCallback(callback));
    }
}
