package es.quavivik.movilidadEOL.domain.login;

import es.quavivik.movilidadEOL.MovilidadRepository.ErrorType;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

/**
 * Login operations report results only through a LoginCallback, not through return values.
 */
public interface LoginUseCase {
    Companion COMPANION = Companion.INSTANCE;

    void login(String email, String password, LoginCallback callback);

    void loginWithCode(String code, String imei, String codeCustomer, LoginCallback callback);

    void loginWithFacebook(String code, LoginCallback callback);

    void loginWithGoogle(String code, LoginCallback callback);

    void register(String email, LoginCallback callback);

    void getUserInfo(NEOLUserInfoRequest NEOLUserInfoRequest, LoginCallback callback);

    void changePassword(String email, String password, LoginCallback callback);

    void validateLogin(String email, String password, LoginCallback callback);

    void recoverPassword(String email, LoginCallback callback);

    /**
     * Unlike the other callbacks here, this one has onEmptyResponse and an ErrorType on
     * onErrorConnection.
     */
    interface LoginCallback {
        void onSuccess(Object data);

        void onError();

        void onErrorConnection(ErrorType errorType);

        void onEmptyResponse();

        void onErrorAuthentication(Object data);

        void onErrorBadRequest(Object data);

        final class DefaultImpls {
            // Applies ErrorType.NONE when the error type argument was left out
            public static void onErrorConnection$default(LoginCallback callback, ErrorType errorType, int mask, Object marker) {
                // A non-null marker means a super call with defaults, which this helper refuses by
                // throwing.
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onErrorConnection");
                }
                // Bit 1 of mask set means the caller omitted the argument, so ErrorType.NONE
                // replaces whatever errorType holds.
                callback.onErrorConnection((mask & 1) != 0 ? ErrorType.NONE : errorType);
            }
        }
    }

    final class Companion {
        private Companion() {}

        static final f_2[] $$delegatedProperties;
        static final Companion INSTANCE;

        static {
            f_2[] properties = new f_2[1];
            // The descriptor string names getInstance on LoginUseCase and must match the accessor
            // below.
            m instanceProperty = new m(s.b(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/login/LoginUseCase;");
            s.c(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        /**
         * Built from LoginUseCaseFactory, so the object behind getInstance is a
         * LoginRepositoryImpl.
         */
        private static final g_2 lazyInstance = h_2.a(LoginUseCaseFactory.INSTANCE);

        public final LoginUseCase getInstance() {
            f_2 property = Companion.$$delegatedProperties[0];
            g_2 lazy = lazyInstance;
            // The cast holds because LoginUseCaseFactory only produces LoginRepositoryImpl.
            return (LoginUseCase)lazy.getValue();
        }

        static {
            // These fields are declared below without initializers, so these values stay; adding
            // initializers there would overwrite them, since static code runs in textual order.
            facebookProvider = "facebook";
            googleProvider = "google";
        }

        private static String facebookProvider;
        private static String googleProvider;

        public final String getFacebookProvider() {
            return facebookProvider;
        }

        public final String getGoogleProvider() {
            return googleProvider;
        }
    }
}
