package es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering;

/**
 * Implemented by RecoverPasswordActivity: the verification screens hand the checked code on to the
 * new-password screen, and every screen can close the flow.
 */
public interface RecoverPasswordNavigator {
    void close();

    void openChangePasswordFromEmail(String code, String flowId);

    void openChangePasswordFromSms(String code, String flowId);
}
