/*
 * Declares the navigation callbacks a login screen invokes on its host; FingerprintFragment finds
 * its host by checking whether the attached context implements this interface. The nested helper
 * fills in default values for goToMergeOrMigration.
 */
package es.quavivik.movilidadEOL.main.ui.login;

import es.quavivik.movilidadEOL.main.ui.social.SocialLoginActivity;

public interface LoginNavigator {
    void close();

    void goToRegister();

    void goToHome();

    void goToMergeOrMigration(String accessToken, String sessionId, String refreshToken, String userId, Boolean shouldMerge, Integer expiresIn, String alias, String password);

    void goToUserRecovery();

    void goToReactivate(String mail);

    void goToDataRecovery();

    void goToCourtesyArea();

    void goToPasswordRecovery();

    void loginWithSocial(String token, SocialLoginActivity.SocialLoginProvider socialLoginProvider);

    void onFingerprintCancelled();

    void onMailSent(String mail);

    void goToReactivateWithToken(String token);

    public static final class LoginNavigatorDefaults {
        // Fills in the default value of every argument whose bit is set in defaultsMask
        public static void goToMergeOrMigrationWithDefaults(LoginNavigator navigator, String accessToken, String sessionId, String refreshToken, String userId, Boolean shouldMerge, Integer expiresIn, String alias, String password, int defaultsMask, Object superTarget) {
            // Any non-null superTarget is rejected, so callers must pass null.
            if (superTarget != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToMergeOrMigration");
            }
            // Each bit of defaultsMask, in declaration order, replaces one argument with its
            // default: null for all of them except shouldMerge, whose default is Boolean.FALSE.
            // For example, mask 17 (1 + 16) sends a null accessToken and FALSE for shouldMerge,
            // and passes the other six arguments unchanged.
            navigator.goToMergeOrMigration((defaultsMask & 1) != 0 ? null : accessToken, (defaultsMask & 2) != 0 ? null : sessionId, (defaultsMask & 4) != 0 ? null : refreshToken, (defaultsMask & 8) != 0 ? null : userId, (defaultsMask & 16) != 0 ? Boolean.FALSE : shouldMerge, (defaultsMask & 32) != 0 ? null : expiresIn, (defaultsMask & 64) != 0 ? null : alias, (defaultsMask & 128) != 0 ? null : password);
        }
    }
}
