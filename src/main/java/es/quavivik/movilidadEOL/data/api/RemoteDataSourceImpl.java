package es.quavivik.movilidadEOL.data.api;

import c.c.c.f_2;

import es.quavivik.movilidadEOL.common.ManagementViewModel;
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

import h.z.d.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l.d_2;
import l.r;

/**
 * Implements ApiService2 by building a request for each operation and handing it, with a result
 * handler, to a service obtained from ApiService.Companion. No method returns a value, so every
 * outcome reaches the caller only through the callback or ManagementViewModel it passes in. Most
 * methods go through _apiService; chatparameters and getVersion use other service instances.
 */
public final class RemoteDataSourceImpl implements ApiService2 {
    /**
     * Obtained once per RemoteDataSourceImpl instance and shared by every call below except
     * chatparameters and getVersion.
     */
    private final ApiService _apiService = ApiService.Companion.getService();

    // Dispatches a base response to the callback according to its body and HTTP status.
    private final void responseBase(ApiService2.Callback callback, r<NEOLBaseResponse> response) {
        // a() is tested before d(), so a response that carries both never reaches the error
        // branches. d() is examined only when a() is null.
        if (response.a() != null) {
            if (response.b() == 200) {
                // Only a b() of exactly 200 leads to onSuccess; other values in the same range,
                // such as 201 or 204, do not.
                callback.onSuccess(response.a());
            }
        } else if (response.d() != null) {
            // 401 and 400 are the only b() values whose d() content is parsed into a
            // NEOLBaseResponse and passed on. Every other value reaches onError with nothing
            // attached.
            if (response.b() == 401) {
                Object object = new f_2().k(response.d() != null ? response.d().string() : null, NEOLBaseResponse.class);
                callback.onErrorAuthentication((NEOLBaseResponse) object);
            } else if (response.b() == 400) {
                Object object = new f_2().k(response.d() != null ? response.d().string() : null, NEOLBaseResponse.class);
                callback.onErrorBadRequest((NEOLBaseResponse) object);
            } else {
                callback.onError();
            }
        } else {
            // Reached when both a() and d() are null. This ends in the same callback as a failed
            // call in onFailure below, so callers cannot tell the two cases apart.
            callback.onErrorConnection();
        }
    }

    @Override
    public void activateUserUniqueId(String token, final Callback callback) {
        j_2.d(token, "token");
        j_2.d(callback, "callback");
        // This inline handler shape repeats in every method below that calls responseBase.
        // onFailure always maps to onErrorConnection, and every response is routed through
        // responseBase, so changing responseBase changes all of them at once.
        _apiService.activateUserUniqueId(new NEOLUniqueIdActivateUserRequest(token)).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void activationMail(String token, final Callback callback) {
        j_2.d(token, "token");
        j_2.d(callback, "callback");
        _apiService.activationMail(new NEOLActivationMailRequest(token)).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void addModifyAccount(NEOLAddModifyAccountRequest addModifyAccountRequest, Callback callback) {
        j_2.d(addModifyAccountRequest, "addModifyAccountRequest");
        j_2.d(callback, "callback");
        _apiService.addModifyAccount(addModifyAccountRequest).Y(new AddModifyAccountCallback(callback));
    }

    @Override
    public void alertList(NEOLAlertsRequest neolAlertsRequest, Callback callback) {
        j_2.d(neolAlertsRequest, "neolAlertsRequest");
        j_2.d(callback, "callback");
        _apiService.alertList(neolAlertsRequest).Y(new AlertsCallback(callback));
    }

    @Override
    public void billingDetails(NEOLBillDetailsRequest neolBillDetailsRequest, Callback callback) {
        j_2.d(neolBillDetailsRequest, "neolBillDetailsRequest");
        j_2.d(callback, "callback");
        _apiService.billingDetails(neolBillDetailsRequest).Y(new BillDetailsCallback(callback));
    }

    @Override
    public void billingListAll(NEOLListAllRequest neolListAllRequest, ManagementViewModel callback) {
        j_2.d(neolListAllRequest, "neolListAllRequest");
        j_2.d(callback, "callback");
        _apiService.billingListAll(neolListAllRequest).Y(new ListAllCallback(callback));
    }

    @Override
    public void changePass(String token, String newPassword, String confirmPassword, final Callback callback) {
        j_2.d(token, "token");
        j_2.d(newPassword, "newPassword");
        j_2.d(confirmPassword, "confirmPassword");
        j_2.d(callback, "callback");
        // newPassword and confirmPassword are not compared here. Both go into the request exactly
        // as given, so any match check has to happen before this call or on the server.
        _apiService.changePass(new NEOLChangePassRequest(token, newPassword, confirmPassword)).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void chatparameters(NEOLChatParametersRequest neolChatParametersRequest, Callback callback) {
        j_2.d(neolChatParametersRequest, "neolChatParametersRequest");
        j_2.d(callback, "callback");
        // This is the only method that uses getShort_service() rather than _apiService, so
        // settings tied to _apiService do not apply to this request.
        ApiService.Companion.getShort_service().chatparameters(neolChatParametersRequest).Y(new ChatParametersCallback(callback));
    }

    @Override
    public void checkPaymentResult(NEOLResultPSPPaymentRequest neolResultPSPPaymentRequest, Callback callback) {
        j_2.d(neolResultPSPPaymentRequest, "neolResultPSPPaymentRequest");
        j_2.d(callback, "callback");
        _apiService.checkPaymentResult(neolResultPSPPaymentRequest).Y(new PspPaymentCallback(callback));
    }

    @Override
    public void clientAddress(NEOLClientAddressRequest neolClientAddressRequest, Callback callback) {
        j_2.d(neolClientAddressRequest, "neolClientAddressRequest");
        j_2.d(callback, "callback");
        _apiService.clientAddress(neolClientAddressRequest).Y(new ClientAddressCallback(callback));
    }

    @Override
    public void consumptionDetails(NEOLConsumptionDetailsRequest neolConsumptionDetailsRequest, Callback callback) {
        j_2.d(neolConsumptionDetailsRequest, "neolConsumptionDetailsRequest");
        j_2.d(callback, "callback");
        _apiService.consumptionDetails(neolConsumptionDetailsRequest).Y(new ConsumptionDetailsCallback(callback));
    }

    @Override
    public void consumptionHappyDetails(NEOLConsumptionHappyDetailsRequest neolConsumptionHappyDetailsRequest, Callback callback) {
        j_2.d(neolConsumptionHappyDetailsRequest, "neolConsumptionHappyDetailsRequest");
        j_2.d(callback, "callback");
        _apiService.consumptionHappyDetails(neolConsumptionHappyDetailsRequest).Y(new ConsumptionHappyDetailsCallback(callback));
    }

    @Override
    public void contactData(NEOLContactDataRequest contactDataRequest, Callback callback) {
        j_2.d(contactDataRequest, "contactDataRequest");
        j_2.d(callback, "callback");
        _apiService.contactData(contactDataRequest).Y(new ContactDataCallback(callback));
    }

    @Override
    public void contractList(DebitUpdateRequest debitUpdateRequest, Callback callback) {
        j_2.d(debitUpdateRequest, "debitUpdateRequest");
        j_2.d(callback, "callback");
        _apiService.contractList(debitUpdateRequest).Y(new DebitUpdateCallback(callback));
    }

    @Override
    public void createAlert(NEOLAddOrModifyRequest neolAddOrModifyRequest, Callback callback) {
        j_2.d(neolAddOrModifyRequest, "neolAddOrModifyRequest");
        j_2.d(callback, "callback");
        // createAlert and modifyAlert take the same request type but use different handler classes
        // (AddOrModifyCallback2 here, AddOrModifyCallback in modifyAlert). A change to one handler
        // does not carry over to the other.
        _apiService.createAlert(neolAddOrModifyRequest).Y(new AddOrModifyCallback2(callback));
    }

    @Override
    public void digitalBilling(NEOLDigitalBillingRequest neolDigitalBillingRequest, Callback callback) {
        j_2.d(neolDigitalBillingRequest, "neolDigitalBillingRequest");
        j_2.d(callback, "callback");
        _apiService.digitalBilling(neolDigitalBillingRequest).Y(new DigitalBillingCallback(callback));
    }

    @Override
    public void downloadBill(NEOLDownloadBillRequest neolDownloadBillRequest, ManagementViewModel callback) {
        j_2.d(neolDownloadBillRequest, "neolDownloadBillRequest");
        j_2.d(callback, "callback");
        _apiService.downloadBill(neolDownloadBillRequest).Y(new RawErrorMappingCallback(callback));
    }

    @Override
    public void getAddressContract(NEOLClientAddressRequest neolClientAddressRequest, Callback callback) {
        j_2.d(neolClientAddressRequest, "neolClientAddressRequest");
        j_2.d(callback, "callback");
        _apiService.getAddressContract(neolClientAddressRequest).Y(new AddressContractCallback(callback));
    }

    @Override
    public void getAggregatedConsumption(String clientID, String contractID, ManagementViewModel callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        _apiService.requestAggregatedConsumption(new NEOLAggregatedConsumptionRequest(clientID, contractID)).Y(new AggregatedConsumptionCallback(callback));
    }

    @Override
    public void getBillingPeriods(String clientID, String contractID, ManagementViewModel callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        _apiService.requestBillingPeriods(new NEOLBillingPeriodsRequest(clientID, contractID)).Y(new BillingPeriodsCallback(callback));
    }

    @Override
    public void getChangeData(NEOLChangeDataRequest neolChangeDataRequest, Callback callback) {
        j_2.d(neolChangeDataRequest, "neolChangeDataRequest");
        j_2.d(callback, "callback");
        _apiService.getChangeData(neolChangeDataRequest).Y(new BaseResponseNullableBodyCallback(callback));
    }

    @Override
    public void getChangePasswd(NEOLGetChangePassRequest neolgetResendRequest, Callback callback) {
        j_2.d(neolgetResendRequest, "neolgetResendRequest");
        j_2.d(callback, "callback");
        _apiService.getChangePasswd(neolgetResendRequest).Y(new BaseResponseSimpleCallback(callback));
    }

    @Override
    public void getClientRegisterByContractInfo(String contractNumber, boolean isClient, String flowid, Callback callback) {
        j_2.d(contractNumber, "contractNumber");
        j_2.d(flowid, "flowid");
        j_2.d(callback, "callback");
        _apiService.getClientRegisterByContractInfo(new NEOLRegisterByContractRequest(contractNumber, isClient, flowid)).Y(new RegisterByContractCallback(callback));
    }

    @Override
    public void getClientRegisterInfo(String documentNumber, String documentType, String email, String password, boolean isPrivate, Callback callback) {
        j_2.d(documentNumber, "documentNumber");
        j_2.d(documentType, "documentType");
        j_2.d(email, "email");
        j_2.d(password, "password");
        j_2.d(callback, "callback");
        // The password and the isPrivate flag travel in the same request as the document data.
        // isPrivate is a primitive, so it has no name check like the string arguments.
        _apiService.getClientRegisterInfo(new NEOLRegisterInitRequest(documentNumber, documentType, email, password, isPrivate)).Y(new RegisterInitCallback(callback));
    }

    @Override
    public void getConfirmData(NEOLGetOTPValidateRequest neolGetOTPValidateRequest, Callback callback) {
        j_2.d(neolGetOTPValidateRequest, "neolGetOTPValidateRequest");
        j_2.d(callback, "callback");
        // getConfirmData and getOTPValidate take the same NEOLGetOTPValidateRequest but call
        // different endpoints with different handlers. Do not merge them on the strength of the
        // shared type.
        _apiService.getConfirmData(neolGetOTPValidateRequest).Y(new BaseResponseCallback7(callback));
    }

    @Override
    public void getContactUs(ManagementViewModel callback) {
        j_2.d(callback, "callback");
        _apiService.requestContactUs(new NEOLContactUsRequest()).Y(new ContactUsCallback(callback));
    }

    @Override
    public void getContractDetail(String clientId, String contractNumber, ManagementViewModel callback) {
        j_2.d(clientId, "clientId");
        j_2.d(contractNumber, "contractNumber");
        j_2.d(callback, "callback");
        _apiService.requestContractDetail(new NEOLContractDetailRequest(clientId, contractNumber)).Y(new ContractDetailCallback(callback));
    }

    @Override
    public void getCreditCardList(NEOLCreditCardsRequest creditCardsRequest, Callback callback) {
        j_2.d(creditCardsRequest, "creditCardsRequest");
        j_2.d(callback, "callback");
        _apiService.getCreditCardList(creditCardsRequest).Y(new CreditCardsCallback(callback));
    }

    @Override
    public void getDataCheck(NEOLGetDataCheckRequest neolGetDataCheckRequest, Callback callback) {
        j_2.d(neolGetDataCheckRequest, "neolGetDataCheckRequest");
        j_2.d(callback, "callback");
        _apiService.getDataCheck(neolGetDataCheckRequest).Y(new BaseResponseCallback(callback));
    }

    @Override
    public void getEmailUid(NEOLGetEmailUidRequest neolGetEmailUidRequest, Callback callback) {
        j_2.d(neolGetEmailUidRequest, "neolGetEmailUidRequest");
        j_2.d(callback, "callback");
        _apiService.getEmailUid(neolGetEmailUidRequest).Y(new BaseResponseDispatchCallback(callback));
    }

    @Override
    public void getHomeHappyRecommendation(String clientID, String contractID, ManagementViewModel callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        _apiService.requestHomeHappyRecommendation(new NEOLHomeHappyRecommendationRequest(clientID, contractID)).Y(new HappyRecommendationCallback(callback));
    }

    @Override
    public void getIdentification(NEOLGetIdentificationRequest neolGetIdentificationRequest, Callback callback) {
        j_2.d(neolGetIdentificationRequest, "neolGetIdentificationRequest");
        j_2.d(callback, "callback");
        _apiService.getIdentification(neolGetIdentificationRequest).Y(new IdentificationCallback(callback));
    }

    @Override
    public void getInvoicesComparation(String clientID, String contractID, ManagementViewModel callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        _apiService.requestInvoicesComparation(new NEOLInvoiceComparationRequest(clientID, contractID)).Y(new InvoiceComparationCallback(callback));
    }

    @Override
    public void getLegalConditions(NEOLEmptyRequest neolEmptyRequest, Callback callback) {
        j_2.d(neolEmptyRequest, "neolEmptyRequest");
        j_2.d(callback, "callback");
        _apiService.getLegalConditions(new NEOLEmptyRequest()).Y(new UrlCallback(callback));
    }

    @Override
    public void getOTPRequest(NEOLGetOTPRequest neolGetOTPRequest, Callback callback) {
        j_2.d(neolGetOTPRequest, "neolGetOTPRequest");
        j_2.d(callback, "callback");
        _apiService.getOTPRequest(neolGetOTPRequest).Y(new BaseResponseCallback3(callback));
    }

    @Override
    public void getOTPValidate(NEOLGetOTPValidateRequest neolGetOTPValidateRequest, Callback callback) {
        j_2.d(neolGetOTPValidateRequest, "neolGetOTPValidateRequest");
        j_2.d(callback, "callback");
        _apiService.getOTPValidate(neolGetOTPValidateRequest).Y(new PlainBaseResponseCallback(callback));
    }

    @Override
    public void getOffersURL(NEOLOfferRequest neolOfferRequest, Callback callback) {
        j_2.d(neolOfferRequest, "neolOfferRequest");
        j_2.d(callback, "callback");
        _apiService.getOffersURL(neolOfferRequest).Y(new UrlResponseCallback(callback));
    }

    @Override
    public void getOffices(Callback callback) {
        j_2.d(callback, "callback");
        _apiService.getOffices(new NEOLBaseRequest(null, 1, null)).Y(new OfficesCallback(callback));
    }

    @Override
    public void getOpenConsumptionDetails(String clientID, String contractID, ManagementViewModel callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        _apiService.requestOpenConsumptionDetails(new NEOLOpenConsumptionDetailsRequest(clientID, contractID)).Y(new ConsumptionDetailsCallback2(callback));
    }

    @Override
    public void getPSPData(NEOLPSPDataRequest neolpspDataRequest, Callback callback) {
        j_2.d(neolpspDataRequest, "neolpspDataRequest");
        j_2.d(callback, "callback");
        _apiService.getPSPData(neolpspDataRequest).Y(new PspDataCallback(callback));
    }

    @Override
    public void getPaymentData(NEOLPaymentDataRequest paymentDataRequest, Callback callback) {
        j_2.d(paymentDataRequest, "paymentDataRequest");
        j_2.d(callback, "callback");
        _apiService.getPaymentData(paymentDataRequest).Y(new PaymentDataCallback(callback));
    }

    @Override
    public void getPendingPaymentInvoices(Map<String, ? extends List<Long>> contractsByClient, ManagementViewModel callback) {
        j_2.d(contractsByClient, "contractsByClient");
        j_2.d(callback, "callback");
        // One NEOLContractsByClient is built per map key, in keySet iteration order. For example,
        // {"A": [1, 2], "B": [3]} gives two entries: "A" with [1, 2] and "B" with [3]. The order
        // follows whatever ordering the map implementation provides.
        ArrayList<NEOLContractsByClient> contractsByClientList = new ArrayList<>();
        if (!contractsByClient.isEmpty()) {
            for (String key : contractsByClient.keySet()) {
                contractsByClientList.add(new NEOLContractsByClient(key, contractsByClient.get(key)));
            }
        }
        // An empty map still sends a request, carrying an empty list rather than skipping the
        // call.
        _apiService.requestPendingPaymentInvoices(new NEOLPendingPaymentInvoicesRequest(contractsByClientList)).Y(new PendingPaymentInvoicesCallback(callback));
    }

    @Override
    public void getPhonePrefix(NEOLBaseRequest neolBaseRequest, Callback callback) {
        j_2.d(neolBaseRequest, "neolBaseRequest");
        j_2.d(callback, "callback");
        _apiService.getPhonePrefix(neolBaseRequest).Y(new PhonePrefixCallback(callback));
    }

    @Override
    public void getPricesDay(NEOLEmptyRequest emptyRequest, Callback callback) {
        j_2.d(emptyRequest, "emptyRequest");
        j_2.d(callback, "callback");
        _apiService.getPricesDay(emptyRequest).Y(new UrlCallback2(callback));
    }

    @Override
    public void getRecoverPasswdIdentification(NEOLGetDataCheckRequest neolgetResendRequest, Callback callback) {
        j_2.d(neolgetResendRequest, "neolgetResendRequest");
        j_2.d(callback, "callback");
        // Takes the same NEOLGetDataCheckRequest type as getDataCheck but goes to a different
        // endpoint with RecoverDataCallback.
        _apiService.getRecoverPasswdIdentification(neolgetResendRequest).Y(new RecoverDataCallback(callback));
    }

    @Override
    public void getResendCode(NEOLgetResendRequest neolgetResendRequest, Callback callback) {
        j_2.d(neolgetResendRequest, "neolgetResendRequest");
        j_2.d(callback, "callback");
        _apiService.getResendCode(neolgetResendRequest).Y(new GenericBaseCallback(callback));
    }

    @Override
    public void getSalesforceMCClientId(NEOLSalesforceMCClientIdRequest neolSalesforceMCClientIdRequest, ManagementViewModel callback) {
        j_2.d(neolSalesforceMCClientIdRequest, "neolSalesforceMCClientIdRequest");
        j_2.d(callback, "callback");
        _apiService.requestSalesforceMCClientId(neolSalesforceMCClientIdRequest).Y(new SalesforceClientIdCallback(callback));
    }

    @Override
    public void getSalesforceMCSettings(ManagementViewModel callback) {
        j_2.d(callback, "callback");
        NEOLBaseRequest request = new NEOLBaseRequest("EAPP");
        _apiService.requestSalesforceMCSettings(request).Y(new SalesforceSettingsCallback(callback));
    }

    @Override
    public void getTariffsCatalogue(ManagementViewModel callback) {
        j_2.d(callback, "callback");
        _apiService.getProductCatalogue(new NEOLEmptyRequest()).Y(new TariffsCatalogueCallback(callback));
    }

    @Override
    public void getTelemetry(String contractId, String clientId, ManagementViewModel callback) {
        j_2.d(contractId, "contractId");
        j_2.d(clientId, "clientId");
        j_2.d(callback, "callback");
        NEOLGetTelemetryRequest request = new NEOLGetTelemetryRequest(contractId, clientId);
        // The constructor receives contractId first and clientId second, the reverse of the
        // clientID, contractID order used by the other per-contract requests in this class. Keep
        // that order if the signature changes.
        _apiService.getTelemetry(request).Y(new TelemetryCallback(callback));
    }

    @Override
    public void getVersion(String appVersion, ManagementViewModel callback) {
        j_2.d(appVersion, "appVersion");
        j_2.d(callback, "callback");
        // appVersion is the only value here that comes from the caller; the other constructor
        // arguments are fixed.
        NEOLVersionControlRequest request = new NEOLVersionControlRequest(appVersion, null, 2, null);
        // This call does not go through _apiService. It uses a service created by
        // ApiService.Companion.create on every invocation, so anything configured on _apiService
        // is not applied to the version check.
        ApiService.Companion.create("https://app.example").getVersion(request).Y(new VersionControlCallback(callback));
    }

    @Override
    public void identificationContract(String flowid, String iban, Callback callback) {
        j_2.d(flowid, "flowid");
        j_2.d(iban, "IBAN");
        j_2.d(callback, "callback");
        _apiService.identificationContract(new NEOLIdentificationRequest(flowid, iban)).Y(new BaseResponseErrorCallback2(callback));
    }

    @Override
    public void identifyUser(String email, String documentNumber, String documentType, final Callback callback) {
        j_2.d(email, "email");
        j_2.d(documentNumber, "documentNumber");
        j_2.d(documentType, "documentType");
        j_2.d(callback, "callback");
        _apiService.identifyUser(new NEOLIdentifyUserlRequest(email, documentNumber, documentType)).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void initLoginWithSocialNetwork(String socialNetwork, ManagementViewModel callback) {
        j_2.d(socialNetwork, "socialNetwork");
        j_2.d(callback, "callback");
        _apiService.requestUrlForLoginUniqueIdWithSocialNetwork(new NEOLUniqueIdInitSocialLoginRequest(socialNetwork)).Y(new UniqueIdInitSocialLoginCallback(callback));
    }

    @Override
    public void linkSocialNetwork(String socialNetwork, String socialNetworkUserId, final Callback callback) {
        j_2.d(socialNetwork, "socialNetwork");
        j_2.d(socialNetworkUserId, "socialNetworkUserId");
        j_2.d(callback, "callback");
        // The request constructor takes the user id first and the network second, the opposite of
        // this method's parameter order. Swapping them would send the network name as the user id.
        _apiService.linkSocialNetwork(new NEOLLinkSocialNetworkRequest(socialNetworkUserId, socialNetwork)).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void loginUniqueId(String alias, String password, ManagementViewModel callback) {
        j_2.d(alias, "alias");
        j_2.d(password, "password");
        j_2.d(callback, "callback");
        // loginUniqueId, loginWithSocialNetwork and uniqueIdRefreshToken each use their own
        // handler class, so error handling for one login path does not affect the others.
        _apiService.loginUniqueId(new NEOLUniqueIdLoginRequest(alias, password)).Y(new UniqueIdLoginErrorMappingCallback(callback));
    }

    @Override
    public void loginWithSocialNetwork(String network, String token, ManagementViewModel callback) {
        j_2.d(network, "network");
        j_2.d(token, "token");
        j_2.d(callback, "callback");
        _apiService.requestLoginUniqueIdWithSocialNetwork(new NEOLUniqueIdSocialLoginRequest(network, token)).Y(new UniqueIdLoginCallback2(callback));
    }

    @Override
    public void logoutUniqueId(ManagementViewModel callback) {
        j_2.d(callback, "callback");
        // The session token is read here, when the request is built. Clearing the session before
        // calling logoutUniqueId sends whatever getSessionToken returns at that point instead of
        // the token being ended.
        _apiService.logoutUniqueId(new NEOLUniqueIdLogoutRequest(SessionManager.ConnectivityCheck.getSessionToken())).Y(new BaseResponseCallback2(callback));
    }

    @Override
    public void mdsSuscriptionInfo(String clientId, String contractId, String suscriptionId, ManagementViewModel callback) {
        j_2.d(clientId, "clientId");
        j_2.d(contractId, "contractId");
        j_2.d(suscriptionId, "suscriptionId");
        j_2.d(callback, "callback");
        MDSsuscriptionInfoRequest request = new MDSsuscriptionInfoRequest(clientId, contractId, suscriptionId);
        _apiService.requestMDSsucriptionInfo(request).Y(new MdsSuscriptionInfoCallback(callback));
    }

    @Override
    public void modifyAddress(NEOLCorrespondenceRequest neolCorrespondenceRequest, final Callback callback) {
        j_2.d(neolCorrespondenceRequest, "neolCorrespondenceRequest");
        j_2.d(callback, "callback");
        _apiService.modifyAddress(neolCorrespondenceRequest).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void modifyAlert(NEOLAddOrModifyRequest neolAddOrModifyRequest, Callback callback) {
        j_2.d(neolAddOrModifyRequest, "neolAddOrModifyRequest");
        j_2.d(callback, "callback");
        _apiService.modifyAlert(neolAddOrModifyRequest).Y(new AddOrModifyCallback(callback));
    }

    @Override
    public void modifyDomiciliationContract(NEOLModifyDomiciliationContractRequest modifyDomiciliationContractRequest, final Callback callback) {
        j_2.d(modifyDomiciliationContractRequest, "modifyDomiciliationContractRequest");
        j_2.d(callback, "callback");
        _apiService.modifyDomiciliationContract(modifyDomiciliationContractRequest).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void moreInformationAlert(NEOLAlertMessagesRequest neolAlertMessagesRequest, Callback callback) {
        j_2.d(neolAlertMessagesRequest, "neolAlertMessagesRequest");
        j_2.d(callback, "callback");
        _apiService.moreInformationAlert(neolAlertMessagesRequest).Y(new AlertMessagesCallback(callback));
    }

    @Override
    public void reactivationMail(String token, String email, final Callback callback) {
        j_2.d(token, "token");
        j_2.d(email, "email");
        j_2.d(callback, "callback");
        _apiService.reactivationMail(new NEOLReactivationMailRequest(token, email)).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void removeAccount(NEOLRemoveAccountRequest removeAccountRequest, Callback callback) {
        j_2.d(removeAccountRequest, "removeAccountRequest");
        j_2.d(callback, "callback");
        _apiService.removeAccount(removeAccountRequest).Y(new RemoveAccountInitCallback(callback));
    }

    @Override
    public void removeAlert(NEOLAlertMessagesRequest neolAlertMessagesRequest, Callback callback) {
        j_2.d(neolAlertMessagesRequest, "neolAlertMessagesRequest");
        j_2.d(callback, "callback");
        _apiService.removeAlert(neolAlertMessagesRequest).Y(new BaseResponseCallback4(callback));
    }

    @Override
    public void removeCreditCard(NEOLRemoveCreditCardRequest removeCreditCardRequest, final Callback callback) {
        j_2.d(removeCreditCardRequest, "removeCreditCardRequest");
        j_2.d(callback, "callback");
        _apiService.removeCreditCard(removeCreditCardRequest).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void replaceByExisitingAccount(NEOLReplaceByExistingAccountRequest replaceAccountRequest, Callback callback) {
        j_2.d(replaceAccountRequest, "replaceAccountRequest");
        j_2.d(callback, "callback");
        _apiService.replaceByExistingAccount(replaceAccountRequest).Y(new RemoveAccountChangeAccountCallback(callback));
    }

    @Override
    public void replaceByNewAccount(NEOLReplaceByNewAccountRequest replaceAccountRequest, Callback callback) {
        j_2.d(replaceAccountRequest, "replaceAccountRequest");
        j_2.d(callback, "callback");
        _apiService.replaceByNewAccount(replaceAccountRequest).Y(new RemoveAccountCallback(callback));
    }

    @Override
    public void requestBillingData(String flowid, Callback callback) {
        j_2.d(flowid, "flowid");
        j_2.d(callback, "callback");
        // requestBillingData reuses NEOLSendSmsRequest, built only from flowid, as requestSendSMS
        // does. The two requests differ only in endpoint and handler.
        NEOLSendSmsRequest request = new NEOLSendSmsRequest(flowid);
        _apiService.getBillingData(request).Y(new BillingDataCallback(callback));
    }

    @Override
    public void requestCheckPhone(String flowid, String phone, Callback callback) {
        j_2.d(flowid, "flowid");
        j_2.d(phone, "phone");
        j_2.d(callback, "callback");
        _apiService.checkPhone(new NEOLCheckPhoneRequest(flowid, phone)).Y(new CheckPhoneCallback(callback));
    }

    @Override
    public void requestConfirmRegister(String flowId, Callback callback) {
        j_2.d(flowId, "flowId");
        j_2.d(callback, "callback");
        _apiService.confirm(new NEOLRegisterConfirmRequest(flowId)).Y(new ConfirmRegisterCallback(callback));
    }

    @Override
    public void requestSendSMS(String flowid, Callback callback) {
        j_2.d(flowid, "flowid");
        j_2.d(callback, "callback");
        NEOLSendSmsRequest request = new NEOLSendSmsRequest(flowid);
        _apiService.getsendSMS(request).Y(new SendSmsCallback(callback));
    }

    @Override
    public void sendTransaction(NEOLTransactionRequest neolTransactionRequest) {
        j_2.d(neolTransactionRequest, "neolTransactionRequest");
        _apiService.sendTransaction(neolTransactionRequest).Y(new EmptyBaseResponseCallback());
    }

    @Override
    public void uniqueIdChangeAliasOrPhone(String flowId, String code, Callback callback) {
        j_2.d(flowId, "flowId");
        j_2.d(code, "code");
        j_2.d(callback, "callback");
        NEOLUniqueIdChangeAliasOrPhoneRequest request = new NEOLUniqueIdChangeAliasOrPhoneRequest(flowId, code);
        _apiService.requestChangeAliasOrPhone(request).Y(new BaseResponseFallbackCallback2(callback));
    }

    @Override
    public void uniqueIdLinkSocialNetwork(String network, ManagementViewModel callback) {
        j_2.d(network, "network");
        j_2.d(callback, "callback");
        // The token is always null here. uniqueIdNotifySocialNetworkLinked builds the same request
        // type with a real token and sends it to a different endpoint.
        NEOLUniqueIdLinkSocialNetworkRequest request = new NEOLUniqueIdLinkSocialNetworkRequest(network, null);
        _apiService.requestLinkSocialNetworkUniqueId(request).Y(new UniqueIdLinkCallback(callback));
    }

    @Override
    public void uniqueIdNotifySocialNetworkLinked(String network, String token, ManagementViewModel callback) {
        j_2.d(network, "network");
        j_2.d(token, "token");
        j_2.d(callback, "callback");
        NEOLUniqueIdLinkSocialNetworkRequest request = new NEOLUniqueIdLinkSocialNetworkRequest(network, token);
        _apiService.notifySocialNetworkLinkedUniqueId(request).Y(new BaseResponseStrictCallback(callback));
    }

    @Override
    public void uniqueIdProfileResendOtp(String flowId, Callback callback) {
        j_2.d(flowId, "flowId");
        j_2.d(callback, "callback");
        NEOLUniqueIdProfileResendOtpRequest request = new NEOLUniqueIdProfileResendOtpRequest(flowId);
        _apiService.requestProfileResendOTP(request).Y(new BaseResponseBodyCallback(callback));
    }

    @Override
    public void uniqueIdRefreshToken(String refreshToken, ManagementViewModel callback) {
        j_2.d(refreshToken, "refreshToken");
        j_2.d(callback, "callback");
        NEOLUniqueIdRefreshTokenRequest request = new NEOLUniqueIdRefreshTokenRequest(refreshToken);
        _apiService.requestRefreshToken(request).Y(new UniqueIdLoginCallback(callback));
    }

    @Override
    public void uniqueIdUnlinkSocialNetwork(String socialNetwork, boolean confirmed, ManagementViewModel callback) {
        j_2.d(socialNetwork, "socialNetwork");
        j_2.d(callback, "callback");
        // confirmed is forwarded unchanged; this method does not interpret it.
        NEOLUniqueIdUnlinkSocialNetworkRequest request = new NEOLUniqueIdUnlinkSocialNetworkRequest(socialNetwork, confirmed);
        _apiService.requestUnlinkSocialNetworkUniqueId(request).Y(new ServiceBaseResponseCallback(callback));
    }

    @Override
    public void uniqueIdUptadePassword(String password, Callback callback) {
        j_2.d(password, "password");
        j_2.d(callback, "callback");
        NEOLUniqueIdUpdatePasswordRequest request = new NEOLUniqueIdUpdatePasswordRequest(password);
        _apiService.requestUpdatePassword(request).Y(new BaseResponseErrorCallback(callback));
    }

    @Override
    public void uniqueIdValidateAliasOrPhone(String alias, String prefix, String number, String code, Callback callback) {
        // Only callback goes through j_2.d here. alias, prefix, number and code reach the request
        // without it, so any of them may arrive as null.
        j_2.d(callback, "callback");
        NEOLPhone phone = null;
        // A phone is sent only when both prefix and number are present. For example, prefix "34"
        // with number null gives a null phone, and the prefix is dropped rather than sent on its
        // own.
        if (number != null && prefix != null) {
            phone = new NEOLPhone(prefix, number);
        }
        NEOLUniqueIdValidateAliasOrPhoneRequest request = new NEOLUniqueIdValidateAliasOrPhoneRequest(alias, phone, code);
        _apiService.requestValidateNewAliasOrPhone(request).Y(new BaseResponseFallbackCallback(callback));
    }

    @Override
    public void unlinkSocialNetwork(String socialNetwork, final Callback callback) {
        j_2.d(socialNetwork, "socialNetwork");
        j_2.d(callback, "callback");
        _apiService.unlinkSocialNetwork(new NEOLUnlinkSocialNetworkRequest(socialNetwork)).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void updateContactData(NEOLUpdateContactDataRequest updateContactDataRequest, final Callback callback) {
        j_2.d(updateContactDataRequest, "updateContactDataRequest");
        j_2.d(callback, "callback");
        _apiService.updateContactData(updateContactDataRequest).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void updateCredentials(NEOLUpdateCredentialsRequest updateCredentialsRequest, final Callback callback) {
        j_2.d(updateCredentialsRequest, "updateCredentialsRequest");
        j_2.d(callback, "callback");
        _apiService.updateCredentials(updateCredentialsRequest).Y(new d_2<NEOLBaseResponse>() {
            @Override
            public void onFailure(l.b_2<NEOLBaseResponse> call, Throwable t) {
                j_2.d(call, "call");
                j_2.d(t, "t");
                callback.onErrorConnection();
            }

            @Override
            public void onResponse(l.b_2<NEOLBaseResponse> call, r<NEOLBaseResponse> response) {
                j_2.d(call, "call");
                j_2.d(response, "response");
                responseBase(callback, response);
            }
        });
    }

    @Override
    public void userInfo(NEOLUserInfoRequest userInfoRequest, ManagementViewModel callback) {
        j_2.d(userInfoRequest, "userInfoRequest");
        j_2.d(callback, "callback");
        _apiService.userInfo(new NEOLUserInfoRequest()).Y(new UserInfoCallback(callback));
    }

    @Override
    public void validateChangePass(String token, Callback callback) {
        j_2.d(token, "token");
        j_2.d(callback, "callback");
        _apiService.validateChangePass(new NEOLValidateChangePassRequest(token)).Y(new ValidateChangePassCallback(callback));
    }

    @Override
    public void validateSms(String flowid, String smsCode, Callback callback) {
        j_2.d(flowid, "flowid");
        j_2.d(smsCode, "smsCode");
        j_2.d(callback, "callback");
        // validateSms uses StrictBaseResponseCallback, unlike the shared responseBase handlers
        // above, so its outcome mapping is defined in that class and not in responseBase.
        _apiService.validateSms(new NEOLValidateSmsRequest(flowid, smsCode)).Y(new StrictBaseResponseCallback(callback));
    }
}
