package es.quavivik.movilidadEOL;

import android.content.Context;

import es.quavivik.movilidadEOL.data.api.ApiService2;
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

import h.t;
import h.u.h_2;
import h.z.d.j_2;

import java.util.List;
import java.util.Map;

public final class MovilidadRepositoryImpl implements MovilidadRepository {
    private final Context context;
    private final ApiService2 dataSource;
    private UserDao database;

    public MovilidadRepositoryImpl(Context context) {
        this.context = context;
        this.dataSource = ApiService2.Companion.getInstance();
        if (context != null) {
            this.database = ECRoomDatabase.companion.getInstance(context).dao();
        }
    }

    @Override
    public void logoutUniqueId(Callback callback) {
        j_2.d(callback, "callback");
        this.dataSource.logoutUniqueId(callback);
    }

    @Override
    public void getTelemetry(String contractId, String clientId, Callback callback) {
        j_2.d(contractId, "contractId");
        j_2.d(clientId, "clientId");
        j_2.d(callback, "callback");
        this.dataSource.getTelemetry(contractId, clientId, callback);
    }

    @Override
    public void initLoginWithSocialNetwork(String network, Callback callback) {
        j_2.d(network, "network");
        j_2.d(callback, "callback");
        this.dataSource.initLoginWithSocialNetwork(network, callback);
    }

    @Override
    public void sendTransaction(NEOLTransactionRequest neolTransactionRequest) {
        j_2.d(neolTransactionRequest, "neolTransactionRequest");
        this.dataSource.sendTransaction(neolTransactionRequest);
    }

    @Override
    public Object clearCache(h.w.c_2<? super t> continuation) {
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.deleteUserInfo();
        }
        return t.a;
    }

    @Override
    public Object getStoredLogin(h.w.c_2<? super LoginSessionEntity> continuation) {
        UserDao userDao = this.database;
        List<LoginSessionEntity> session = userDao != null ? userDao.getSession() : null;
        if (session == null || session.isEmpty()) {
            return null;
        }
        LoginSessionEntity loginSessionEntity = h_2.s(session);
        if (loginSessionEntity != null) {
            return LoginSessionMapper.Companion.decrypt(loginSessionEntity);
        }
        return null;
    }

    @Override
    public Object getStoredSession(h.w.c_2<? super CredentialEntity> continuation) {
        UserDao userDao = this.database;
        List<CredentialEntity> credentials = userDao != null ? userDao.getCredentials() : null;
        if (credentials == null || credentials.isEmpty()) {
            return null;
        }
        CredentialEntity credentialEntity = h_2.s(credentials);
        if (credentialEntity != null) {
            return CredentialMapper.Companion.decrypt(credentialEntity);
        }
        return null;
    }

    @Override
    public Object getStoredProfile(h.w.c_2<? super UserInfoEntity> continuation) {
        UserDao userDao = this.database;
        List<UserInfoEntity> userInfo = userDao != null ? userDao.getUserInfo() : null;
        if (userInfo == null || userInfo.isEmpty()) {
            return null;
        }
        UserInfoEntity userInfoEntity = h_2.s(userInfo);
        if (userInfoEntity != null) {
            return UserInfoMapper.Companion.decrypt(userInfoEntity);
        }
        return null;
    }

    @Override
    public Object saveSession(String alias, String password, long timestamp, h.w.c_2<? super t> continuation) {
        CredentialEntity credentialEntity = CredentialMapper.Companion.encrypt(alias, password, timestamp);
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.insertCredentials(credentialEntity);
        }
        return t.a;
    }

    @Override
    public Object saveUniqueIdLogin(NEOLUniqueIdLoginResponse response, long timestamp, h.w.c_2<? super t> continuation) {
        LoginSessionEntity loginSessionEntity = LoginSessionMapper.Companion.fromUniqueIdLoginResponse(response, timestamp);
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.insertSessions(loginSessionEntity);
        }
        return t.a;
    }

    @Override
    public Object clearStoredData(h.w.c_2<? super t> continuation) {
        SessionManager.ConnectivityCheck.check();
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.deleteSession();
        }
        return t.a;
    }

    @Override
    public Object clearLogin(h.w.c_2<? super t> continuation) {
        UserDao userDao = this.database;
        if (userDao != null) {
            userDao.deleteCredentials();
        }
        return t.a;
    }

    @Override
    public Object saveUserInfo(NEOLUserInfoResponse response, long timestamp, h.w.c_2<? super t> continuation) {
        UserInfoEntity userInfoEntity = UserInfoMapper.Companion.fromUserInfoResponse(response, timestamp);
        if (userInfoEntity != null) {
            UserDao userDao = this.database;
            if (userDao != null) {
                userDao.insertUserInfo(userInfoEntity);
            }
        }
        return t.a;
    }

    @Override
    public void getInvoicesComparison(String clientID, String contractID, Callback callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        this.dataSource.getInvoicesComparation(clientID, contractID, callback);
    }

    @Override
    public void getContactUs(Callback callback) {
        j_2.d(callback, "callback");
        this.dataSource.getContactUs(callback);
    }

    @Override
    public void getHomeHappyRecommendation(String clientID, String contractID, Callback callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        this.dataSource.getHomeHappyRecommendation(clientID, contractID, callback);
    }

    @Override
    public void checkAppVersion(String appVersion, Callback callback) {
        j_2.d(appVersion, "appVersion");
        j_2.d(callback, "callback");
        this.dataSource.getVersion(appVersion, callback);
    }

    @Override
    public void loginUniqueId(String alias, String password, Callback callback) {
        j_2.d(alias, "alias");
        j_2.d(password, "password");
        j_2.d(callback, "callback");
        this.dataSource.loginUniqueId(alias, password, callback);
    }

    @Override
    public void refreshUniqueIdToken(String refreshToken, Callback callback) {
        j_2.d(refreshToken, "refreshToken");
        j_2.d(callback, "callback");
        this.dataSource.uniqueIdRefreshToken(refreshToken, callback);
    }

    @Override
    public void getAggregatedConsumption(String clientID, String contractID, Callback callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        this.dataSource.getAggregatedConsumption(clientID, contractID, callback);
    }

    @Override
    public void getBillingPeriods(String clientID, String contractID, Callback callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        this.dataSource.getBillingPeriods(clientID, contractID, callback);
    }

    @Override
    public void unlinkSocialNetwork(String network, Callback callback) {
        j_2.d(network, "network");
        j_2.d(callback, "callback");
        this.dataSource.uniqueIdUnlinkSocialNetwork(network, false, callback);
    }

    @Override
    public void notifySocialNetworkLinked(String network, String token, Callback callback) {
        j_2.d(network, "network");
        j_2.d(token, "token");
        j_2.d(callback, "callback");
        this.dataSource.uniqueIdNotifySocialNetworkLinked(network, token, callback);
    }

    @Override
    public void linkSocialNetwork(String network, Callback callback) {
        j_2.d(network, "network");
        j_2.d(callback, "callback");
        this.dataSource.uniqueIdLinkSocialNetwork(network, callback);
    }

    @Override
    public void getTariffsCatalogue(Callback callback) {
        j_2.d(callback, "callback");
        this.dataSource.getTariffsCatalogue(callback);
    }

    @Override
    public void loginWithSocialNetwork(String network, String token, Callback callback) {
        j_2.d(network, "network");
        j_2.d(token, "token");
        j_2.d(callback, "callback");
        this.dataSource.loginWithSocialNetwork(network, token, callback);
    }

    @Override
    public void getMdsSubscriptionInfo(String clientId, String contractId, String suscriptionId, Callback callback) {
        j_2.d(clientId, "clientId");
        j_2.d(contractId, "contractId");
        j_2.d(suscriptionId, "suscriptionId");
        j_2.d(callback, "callback");
        this.dataSource.mdsSuscriptionInfo(clientId, contractId, suscriptionId, callback);
    }

    @Override
    public void getOpenConsumptionDetails(String clientID, String contractID, Callback callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractID, "contractID");
        j_2.d(callback, "callback");
        this.dataSource.getOpenConsumptionDetails(clientID, contractID, callback);
    }

    @Override
    public void getContractDetail(String clientID, String contractNumber, Callback callback) {
        j_2.d(clientID, "clientID");
        j_2.d(contractNumber, "contractNumber");
        j_2.d(callback, "callback");
        this.dataSource.getContractDetail(clientID, contractNumber, callback);
    }

    @Override
    public void getPendingPaymentInvoices(Map<String, ? extends List<Long>> contractsByClient, Callback callback) {
        j_2.d(contractsByClient, "contractsByClient");
        j_2.d(callback, "callback");
        this.dataSource.getPendingPaymentInvoices(contractsByClient, callback);
    }
}
