package es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering;

/**
 * Marks a host that shows ChangePasswordFragment outside the recovery flow (the login screen's
 * change-password link); such a host does not close the screen through RecoverPasswordNavigator.
 */
public interface PasswordRecoveryMarker {
}
