/*
 * Declares, as one method each, the moves a user-recovery screen can request: opening the access,
 * modify, change, email, SMS or phone verification step, or closing. Implementers decide how each
 * move is carried out.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

public interface RecoveringNavigator {
    void openAccessUser(String email, String phone, String flowId, String name);
    void openModifyUser(String email, String phone, String flowId);
    void openChangeUser(String flowId);
    void openEmailVerification(int linkType, boolean isRecoveringPassword, boolean isChangingUser,
                               String email, String phone);
    void openSmsVerification(int linkType, boolean isRecoveringPassword, boolean isChangingUser,
                               String email, String phone, String token);
    void openPhoneVerification(String phone, String token);
    void close();
}
