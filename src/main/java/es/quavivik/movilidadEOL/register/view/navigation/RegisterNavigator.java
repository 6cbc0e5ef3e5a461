/*
 * Navigation callbacks that registration fragments call on their host. RegisterUidActivity
 * implements it, and RegisterFragment receives it in onAttach. The flowid and email passed in
 * travel on as navigation arguments to the next screen.
 */
package es.quavivik.movilidadEOL.register.view.navigation;

import es.quavivik.movilidadEOL.register.RegisterUidActivity;

public interface RegisterNavigator  {

  public abstract void navigateToStepTwo(String flowid, String phoneNumber, String email);

  public abstract void navigateToEmailStep(String email, String flowid);

  public abstract void openDocument(RegisterUidActivity.DocumentType documentType);

  public abstract void popBackStack();

  /**
   * isDuplicatedUser is passed through as an argument of the next step.
   */
  public abstract void navigateToStepTwoFromStepOnePartTwo(String flowid, String phoneNumber, String email, boolean isDuplicatedUser);

  public abstract void closeScreen();

  /**
   * Starts the registration flow.
   */
  public abstract void navigateToStepOne();

  public abstract void navigateToContractNumberVerification(String flowid, String email);

  public abstract void navigateToStepTwoPartTwo(String flowid, String phoneNumber, boolean consent, String email, boolean newPhone);

  public abstract void navigateToBankAccount(String flowid, String email);
}
