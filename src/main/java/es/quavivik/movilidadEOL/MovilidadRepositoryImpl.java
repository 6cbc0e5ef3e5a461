/*
 * Implements the repository by forwarding every network call to the RemoteDataSource object and by
 * reading and writing login session, credential and profile rows through a UserDao. Network
 * methods check their arguments for null and then hand the same Callback to the data source, so
 * results reach the caller only through that callback. Storage methods run the dao call on the
 * calling thread and return Unit or the decoded entity directly; the Continuation parameter is
 * never used. Values pass through CredentialMapper, LoginSessionMapper and UserInfoMapper on the
 * way in and out, so the dao stores the mapper's output rather than the raw arguments.
 */
package es.quavivik.movilidadEOL;

import android.content.Context;

import es.quavivik.movilidadEOL.data.api.RemoteDataSource;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse;
import es.quavivik.movilidadEOL.database.ECRoomDatabase;
import es.quavivik.movilidadEOL.database.UserDao;
import es.quavivik.movilidadEOL.database.entity.CredentialEntity;
import es.quavivik.movilidadEOL.database.entity.LoginSessionEntity;
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity;
import es.quavivik.movilidadEOL.database.mapper.CredentialMapper;
import es.quavivik.movilidadEOL.database.mapper.LoginSessionMapper;
import es.quavivik.movilidadEOL.database.mapper.UserInfoMapper;
import es.quavivik.movilidadEOL.utils.SessionManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class MovilidadRepositoryImpl implements MovilidadRepository {
    private final Context context;
    private final RemoteDataSource dataSource;
    /**
     * Null when the constructor got a null context. Every storage method checks for that case and
     * then does nothing: reads return null and writes are dropped without any signal.
     */
    private UserDao database;

    public MovilidadRepositoryImpl(Context context) {
        this.context = context;
        // Taken from RemoteDataSource.Companion.getInstance(); every network method below forwards
        // to this one object.
        this.dataSource = RemoteDataSource.Companion.getInstance();
        if (context != null) {
            // Opens the database through ECRoomDatabase.Companion.getDatabase and keeps only its
            // dao.
            this.database = ECRoomDatabase.Companion.getDatabase(context).dao();
        }
    }

    @Override
    public void logoutUniqueId(Callback callback) {
        // The argument checks throw before the data source is reached, so a null argument never
        // turns into a callback error. The same pattern repeats in every forwarding method below.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.logoutUniqueId(callback);
    }

    @Override
    public void getTelemetry(String contractId, String clientId, Callback callback) {
        Intrinsics.checkNotNullParameter(contractId, "contractId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // contractId comes before clientId here, and the data source receives them in that same
        // order; swapping them at either end would mix the two ids.
        this.dataSource.getTelemetry(contractId, clientId, callback);
    }

    @Override
    public void initLoginWithSocialNetwork(String network, Callback callback) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.initLoginWithSocialNetwork(network, callback);
    }

    @Override
    public void sendTransaction(NEOLTransactionRequest neolTransactionRequest) {
        Intrinsics.checkNotNullParameter(neolTransactionRequest, "neolTransactionRequest");
        this.dataSource.sendTransaction(neolTransactionRequest);
    }

    @Override
    public Object clearUserInfo(kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Returns Unit whether or not anything was deleted, and also when there is no dao.
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.deleteUserInfo();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object getStoredLogin(kotlin.coroutines.Continuation<? super LoginSessionEntity> continuation) {
        UserDao userDao = this.database;
        // A missing dao and an empty table both yield null. When the table has several rows, only
        // the first one the dao returns is used, and it passes through LoginSessionMapper.decrypt
        // before being returned.
        List<LoginSessionEntity> session = userDao != null ? userDao.getSession() : null;
        if (session == null || session.isEmpty()) {
            return null;
        }
        // Because of the isEmpty check above, firstOrNull returns null here only when the first
        // element itself is null.
        LoginSessionEntity loginSessionEntity = CollectionsKt.firstOrNull(session);
        if (loginSessionEntity != null) {
            return LoginSessionMapper.Companion.decrypt(loginSessionEntity);
        }
        return null;
    }

    @Override
    public Object getStoredCredentials(kotlin.coroutines.Continuation<? super CredentialEntity> continuation) {
        UserDao userDao = this.database;
        // Same read shape as getStoredLogin: no dao or no rows gives null; otherwise the first row
        // is decrypted by CredentialMapper.
        List<CredentialEntity> credentials = userDao != null ? userDao.getCredentials() : null;
        if (credentials == null || credentials.isEmpty()) {
            return null;
        }
        CredentialEntity credentialEntity = CollectionsKt.firstOrNull(credentials);
        if (credentialEntity != null) {
            return CredentialMapper.Companion.decrypt(credentialEntity);
        }
        return null;
    }

    @Override
    public Object getStoredProfile(kotlin.coroutines.Continuation<? super UserInfoEntity> continuation) {
        UserDao userDao = this.database;
        // Same read shape again, with UserInfoMapper decrypting the first profile row.
        List<UserInfoEntity> userInfo = userDao != null ? userDao.getUserInfo() : null;
        if (userInfo == null || userInfo.isEmpty()) {
            return null;
        }
        UserInfoEntity userInfoEntity = CollectionsKt.firstOrNull(userInfo);
        if (userInfoEntity != null) {
            return UserInfoMapper.Companion.decrypt(userInfoEntity);
        }
        return null;
    }

    @Override
    public Object saveCredentials(String alias, String password, long timestamp, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The entity is encrypted before the dao check, so the mapper runs even when there is no
        // dao and its result is then discarded. Whether a second save replaces or adds a row
        // depends on insertCredentials; the read side always takes the first row.
        CredentialEntity credentialEntity = CredentialMapper.Companion.encrypt(alias, password, timestamp);
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.insertCredentials(credentialEntity);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object saveUniqueIdLogin(NEOLUniqueIdLoginResponse response, long timestamp, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The timestamp goes into the entity built by fromLoginResponse, and this stored row is
        // what getStoredLogin later reads back through decrypt.
        LoginSessionEntity loginSessionEntity = LoginSessionMapper.Companion.fromLoginResponse(response, timestamp);
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.insertSessions(loginSessionEntity);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object clearLoginSession(kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The delete happens only after the SessionManager connectivity check returns normally.
        SessionManager.ConnectivityCheck.check();
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.deleteSession();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object clearCredentials(kotlin.coroutines.Continuation<? super Unit> continuation) {
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.deleteCredentials();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object saveUserInfo(NEOLUserInfoResponse response, long timestamp, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The mapper's result is checked for null; on null nothing is stored and the method still
        // returns Unit.
        UserInfoEntity userInfoEntity = UserInfoMapper.Companion.fromUserInfoResponse(response, timestamp);
        if (userInfoEntity != null) {
            UserDao userDao = this.database;
            if (userDao != null) {
                userDao.insertUserInfo(userInfoEntity);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void getInvoicesComparison(String clientID, String contractID, Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Forwards to getInvoicesComparation, the data source's name for this request.
        this.dataSource.getInvoicesComparation(clientID, contractID, callback);
    }

    @Override
    public void getContactUs(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.getContactUs(callback);
    }

    @Override
    public void getHomeHappyRecommendation(String clientID, String contractID, Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.getHomeHappyRecommendation(clientID, contractID, callback);
    }

    @Override
    public void checkAppVersion(String appVersion, Callback callback) {
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The version check is served by the data source's getVersion, with the version string
        // passed as given.
        this.dataSource.getVersion(appVersion, callback);
    }

    @Override
    public void loginUniqueId(String alias, String password, Callback callback) {
        Intrinsics.checkNotNullParameter(alias, "alias");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Credentials go to the data source as given; storing them locally is a separate
        // saveCredentials call.
        this.dataSource.loginUniqueId(alias, password, callback);
    }

    @Override
    public void refreshUniqueIdToken(String refreshToken, Callback callback) {
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Maps to uniqueIdRefreshToken with the refresh token unchanged.
        this.dataSource.uniqueIdRefreshToken(refreshToken, callback);
    }

    @Override
    public void getAggregatedConsumption(String clientID, String contractID, Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.getAggregatedConsumption(clientID, contractID, callback);
    }

    @Override
    public void getBillingPeriods(String clientID, String contractID, Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.getBillingPeriods(clientID, contractID, callback);
    }

    @Override
    public void unlinkSocialNetwork(String network, Callback callback) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The data source call takes an extra boolean, fixed to false here, so callers of this
        // method cannot set it.
        this.dataSource.uniqueIdUnlinkSocialNetwork(network, false, callback);
    }

    @Override
    public void notifySocialNetworkLinked(String network, String token, Callback callback) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Notify, link and unlink each go to their own uniqueId-prefixed data source method.
        this.dataSource.uniqueIdNotifySocialNetworkLinked(network, token, callback);
    }

    @Override
    public void linkSocialNetwork(String network, Callback callback) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.uniqueIdLinkSocialNetwork(network, callback);
    }

    @Override
    public void getTariffsCatalogue(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.getTariffsCatalogue(callback);
    }

    @Override
    public void loginWithSocialNetwork(String network, String token, Callback callback) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Unlike initLoginWithSocialNetwork, this call also carries a token alongside the network
        // name.
        this.dataSource.loginWithSocialNetwork(network, token, callback);
    }

    @Override
    public void getMdsSubscriptionInfo(String clientId, String contractId, String suscriptionId, Callback callback) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(contractId, "contractId");
        Intrinsics.checkNotNullParameter(suscriptionId, "suscriptionId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Forwards to mdsSuscriptionInfo with the three ids in the same order they arrive.
        this.dataSource.mdsSuscriptionInfo(clientId, contractId, suscriptionId, callback);
    }

    @Override
    public void getOpenConsumptionDetails(String clientID, String contractID, Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractID, "contractID");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.getOpenConsumptionDetails(clientID, contractID, callback);
    }

    @Override
    public void getContractDetail(String clientID, String contractNumber, Callback callback) {
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(contractNumber, "contractNumber");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dataSource.getContractDetail(clientID, contractNumber, callback);
    }

    @Override
    public void getPendingPaymentInvoices(Map<String, ? extends List<Long>> contractsByClient, Callback callback) {
        Intrinsics.checkNotNullParameter(contractsByClient, "contractsByClient");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The map is handed on as it is; this class does not inspect its keys or lists.
        this.dataSource.getPendingPaymentInvoices(contractsByClient, callback);
    }
}
