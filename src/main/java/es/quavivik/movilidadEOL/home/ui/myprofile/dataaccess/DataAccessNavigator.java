/*
 * Contract through which the data access screens ask their host to move between destinations,
 * launch the main or social login screen, or confirm a finished email, password or phone change
 * with a snackbar; DataAccessActivity implements it.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess;

import es.quavivik.movilidadEOL.main.ui.social.SocialLoginActivity;

public interface DataAccessNavigator {
    void closeScreen();

    void navigateBack();

    void navigateToChangeUser(String type, String name);

    void navigateToCheckOtp(String flowId, String phone);

    void navigateToCheckOtpEmail(String flowId, String email);

    void navigateToEditPhone(String phone);

    void navigateToFingerprint();

    void openMainScreen();

    void openSocialLogin(String url, SocialLoginActivity.SocialLoginProvider socialNetWork);

    void showEmailChangedSnackbar();

    void showPasswordChangedSnackbar();

    void showPhoneChangedSnackbar();
}
