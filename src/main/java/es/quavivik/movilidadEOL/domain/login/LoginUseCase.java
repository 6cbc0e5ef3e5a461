/*
 * Declares the login operations the screens call, each answering through a LoginCallback, and
 * hands out one shared implementation. The static getters and the instance field all read
 * Companion.getInstance, which takes the value of a Lazy built from LoginUseCaseFactory. The first
 * read therefore creates a LoginRepositoryImpl, and every later read returns that same object.
 * LoginCallback routes connection errors through three default methods, and DefaultImpls fills in
 * the error type when it is left out. The companion also holds the two social network provider
 * keys.
 */
package es.quavivik.movilidadEOL.domain.login;

import es.quavivik.movilidadEOL.MovilidadRepository.ErrorType;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface LoginUseCase {
    /** The companion under the name Java callers use for it. */
    Companion Companion = LoginUseCase.Companion.INSTANCE;
    Companion COMPANION = Companion.INSTANCE;

    /** The shared implementation, for the callers that read it as a field. */
    LoginUseCase instance = COMPANION.getInstance();

    /**
     * getInstance, create and instance are three names for one call and return the same object.
     */
    static LoginUseCase getInstance() {
        return COMPANION.getInstance();
    }

    static LoginUseCase create() {
        return COMPANION.getInstance();
    }

    static LoginUseCase instance() {
        return COMPANION.getInstance();
    }

    void loginWithSocialNetwork(String network, String token, LoginCallback callback);

    void identifyUser(String email, String documentNumber, String documentType, LoginCallback callback);

    void refreshToken(String refreshToken, LoginCallback callback);

    void sendActivationMail(String token, LoginCallback callback);

    void validateChangePass(String token, LoginCallback callback);

    void getUserInfo(NEOLUserInfoRequest NEOLUserInfoRequest, LoginCallback callback);

    void sendReactivationMail(String token, String email, LoginCallback callback);

    void validateLogin(String email, String password, LoginCallback callback);

    void initLoginWithSocialNetwork(String socialNetwork, LoginCallback callback);

    interface LoginCallback {
        void onSuccess(Object data);

        void onError();

        /*
         * The screens implement the connection error in one of three forms: with the error type,
         * without it, or as onErrorType. Each form reaches the one a screen implements.
         */
        default void onErrorConnection(ErrorType errorType) {
            // The three defaults call one another in a ring: with a type, then onErrorType, then
            // without a type, then with ErrorType.NONE. A screen has to override at least one of
            // them for a call to end.
            onErrorType(errorType);
        }

        default void onErrorType(ErrorType errorType) {
            onErrorConnection();
        }

        default void onErrorConnection() {
            onErrorConnection(ErrorType.NONE);
        }

        /**
         * Empty by default, so a screen that does not override it does nothing on an empty
         * response.
         */
        default void onEmptyResponse() {
        }

        /** Called when the user info has arrived, before the contracts' telemetry is fetched. */
        default void onUserInfoReceived() {
        }

        void onErrorAuthentication(Object data);

        void onErrorBadRequest(Object data);

        final class DefaultImpls {
            // Applies ErrorType.NONE when the error type argument was left out
            public static void onErrorConnection$default(LoginCallback callback, ErrorType errorType, int mask, Object marker) {
                // A non-null marker means a super call with default arguments, which this form
                // does not support, so it throws UnsupportedOperationException.
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onErrorConnection");
                }
                // Bit 1 of mask marks the argument as left out. Mask 1 sends ErrorType.NONE
                // whatever errorType holds, and mask 0 sends errorType as given.
                callback.onErrorConnection((mask & 1) != 0 ? ErrorType.NONE : errorType);
            }
        }
    }

    final class Companion {
        private Companion() {}

        /**
         * Holds one entry describing the instance property. getInstance reads it, but the value it
         * returns comes from lazyInstance alone.
         */
        static final KProperty[] $$delegatedProperties;
        static final Companion INSTANCE;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/login/LoginUseCase;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        /**
         * LazyKt.lazy with no mode argument synchronizes the first read, so
         * LoginUseCaseFactory.invoke runs once even with concurrent callers.
         */
        private static final Lazy lazyInstance = LazyKt.lazy(LoginUseCaseFactory.INSTANCE);

        public final LoginUseCase getInstance() {
            KProperty property = Companion.$$delegatedProperties[0];
            Lazy lazy = lazyInstance;
            return (LoginUseCase)lazy.getValue();
        }

        static {
            // Static initializers run in text order, so these assignments run before the
            // declarations below. Those declarations carry no initializer, so the values stay;
            // giving them one would overwrite these strings.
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
