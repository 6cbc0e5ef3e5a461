/*
 * Declares the single entry point the app uses both for remote calls and for locally stored login
 * data, plus the holder that owns its one implementation. Network operations take a Callback and
 * report back through its success and error methods. Storage operations take a Continuation and
 * return their result. The holder stays empty until initialize is called with a Context, which
 * ECApplication does at startup; getInstance before that returns null.
 */
package es.quavivik.movilidadEOL;

import android.content.Context;

import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse;
import es.quavivik.movilidadEOL.database.entity.CredentialEntity;
import es.quavivik.movilidadEOL.database.entity.LoginSessionEntity;
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public interface MovilidadRepository {
    /**
     * Both instance.getInstance() and the static getInstance below read the same static service
     * field in RepositoryHolder.
     */
    public static final RepositoryHolder instance = RepositoryHolder.INSTANCE;

    static MovilidadRepository getInstance() {
        return instance.getInstance();
    }

    void checkAppVersion(String appVersion, Callback callback);

    /**
     * Coroutine-style storage calls: each takes a Continuation and yields Unit or the stored
     * entity. MovilidadRepositoryImpl returns that value directly without suspending.
     */
    Object clearUserInfo(kotlin.coroutines.Continuation<? super Unit> continuation);

    Object clearCredentials(kotlin.coroutines.Continuation<? super Unit> continuation);

    Object clearLoginSession(kotlin.coroutines.Continuation<? super Unit> continuation);

    void getAggregatedConsumption(String clientID, String contractID, Callback callback);

    void getBillingPeriods(String clientID, String contractID, Callback callback);

    void getContactUs(Callback callback);

    void getContractDetail(String clientID, String contractNumber, Callback callback);

    void getHomeHappyRecommendation(String clientID, String contractID, Callback callback);

    void getInvoicesComparison(String clientID, String contractID, Callback callback);

    void getMdsSubscriptionInfo(String clientId, String contractId, String suscriptionId, Callback callback);

    void getOpenConsumptionDetails(String clientID, String contractID, Callback callback);

    void getPendingPaymentInvoices(Map<String, ? extends List<Long>> contractsByClient, Callback callback);

    Object getStoredLogin(kotlin.coroutines.Continuation<? super LoginSessionEntity> continuation);

    Object getStoredProfile(kotlin.coroutines.Continuation<? super UserInfoEntity> continuation);

    Object getStoredCredentials(kotlin.coroutines.Continuation<? super CredentialEntity> continuation);

    void getTariffsCatalogue(Callback callback);

    void getTelemetry(String contractId, String clientId, Callback callback);

    void initLoginWithSocialNetwork(String network, Callback callback);

    void linkSocialNetwork(String network, Callback callback);

    void loginUniqueId(String alias, String password, Callback callback);

    void loginWithSocialNetwork(String network, String token, Callback callback);

    void logoutUniqueId(Callback callback);

    void notifySocialNetworkLinked(String network, String token, Callback callback);

    void refreshUniqueIdToken(String refreshToken, Callback callback);

    Object saveCredentials(String alias, String password, long timestamp, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object saveUniqueIdLogin(NEOLUniqueIdLoginResponse response, long timestamp, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object saveUserInfo(NEOLUserInfoResponse response, long timestamp, kotlin.coroutines.Continuation<? super Unit> continuation);

    /**
     * Unlike the other remote calls there is no Callback, so the caller gets neither a result nor
     * an error from this send.
     */
    void sendTransaction(NEOLTransactionRequest neolTransactionRequest);

    void unlinkSocialNetwork(String network, Callback callback);

    public static final class RepositoryHolder {
        static final RepositoryHolder INSTANCE = new RepositoryHolder();
        /**
         * Starts null and is replaced by a new MovilidadRepositoryImpl on every initialize call.
         * Calling initialize twice discards the earlier instance, while anyone still holding it
         * keeps using the old one.
         */
        private static MovilidadRepository service = null;

        private RepositoryHolder() {
        }

        /**
         * getService and getInstance return the same field; neither creates an instance when it is
         * still null.
         */
        public final MovilidadRepository getService() {
            return service;
        }

        public final MovilidadRepository getInstance() {
            return service;
        }

        public final void initialize(Context context) {
            // A null context is rejected here, so through this path MovilidadRepositoryImpl always
            // receives a non-null context and opens its database.
            Intrinsics.checkNotNullParameter(context, "context");
            service = new MovilidadRepositoryImpl(context);
        }
    }

    /**
     * Reason codes passed to Callback.onErrorWithType; NONE is what the default helper below
     * substitutes when the caller gives no type.
     */
    public enum ErrorType {
        NONE,
        TIMEOUT,
        BLANK,
        TEXT,
        RAW_TEXT,
        MALFORMED,
        NULL,
        WRONG_JSON,
        SOCKET_TIMEOUT_EXCEPTION
    }

    /**
     * Result channel for the network calls. onSuccess carries the response as an untyped Object
     * that the receiver must cast, while the error methods split generic, authentication,
     * bad-request and typed failures.
     */
    public interface Callback {
        void onError();

        void onErrorAuthentication(Object errorData);

        void onErrorBadRequest(Object errorData);

        void onErrorWithType(ErrorType errorType);

        void onSuccess(Object response);

        public static final class DefaultImpls {
            /**
             * Default-argument helper for an onErrorConnection call: a set bit 0 in i means the
             * type was omitted, so it becomes NONE. For example, i = 1 with TIMEOUT reports NONE,
             * while i = 0 with TIMEOUT reports TIMEOUT. The type goes to onErrorWithType, and a
             * non-null obj throws instead.
             */
            public static /* synthetic */ void onErrorConnection$default(Callback callback, ErrorType errorType, int i, Object obj) {
                if (obj == null) {
                    if ((i & 1) != 0) {
                        errorType = ErrorType.NONE;
                    }
                    callback.onErrorWithType(errorType);
                    return;
                }
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onErrorConnection");
            }
        }
    }
}
