/*
 * Hosts the registration screens in a navigation container and serves as the RegisterNavigator
 * that its fragments call. Each navigate method builds a navigation action from the flow's
 * arguments. It fires that action on the container's NavController only when the current
 * destination declares it. openDocument turns a DocumentType and the current language into a URL
 * for the conditions screen. The activity also keeps the Uri from a successful request-code-1
 * result and carries it across recreation in the saved-instance bundle under the key "Uri".
 */
package es.quavivik.movilidadEOL.register;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.BaseActivity;
import es.quavivik.movilidadEOL.register.registerUid.ui.stepone.ActionNextStepOne;
import es.quavivik.movilidadEOL.register.registerUid.ui.stepone.ActionRegisterStepOneToRegisterConditionsFragment;
import es.quavivik.movilidadEOL.register.registerUid.ui.stepone.ActionRegisterStepOneToRegisterStepOnePartTwo;
import es.quavivik.movilidadEOL.register.registerUid.ui.stepone.NextStepOneDirections;
import es.quavivik.movilidadEOL.register.registerUid.ui.steptwo.ActionGoToStepTwoPartTwo;
import es.quavivik.movilidadEOL.register.registerUid.ui.steptwo.RegisterStepTwoPartTwoFragmentDirections;
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator;
import es.quavivik.movilidadEOL.utils.SystemUtils;

import kotlin.NoWhenBranchMatchedException;

import java.io.File;
import java.util.Locale;

public final class RegisterUidActivity extends BaseActivity implements RegisterNavigator {

  /**
   * Picked document Uri, null until a matching result arrives. It is written into and read back
   * from the saved-instance bundle.
   */
  private Uri uri;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 with Activity.RESULT_OK is handled; cancelled or other
    // results leave the stored uri unchanged.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      // A successful result with no Intent, or an Intent without data, sets the field to null
      // instead of keeping the earlier value.
      this.uri = (data != null) ? data.getData() : null;
      new File(String.valueOf(this.uri));
      Uri uri = this.uri;
      // The path lookup runs only when a Uri was actually received.
      if (uri != null) {
        SystemUtils.INSTANCE.getFilePathFromUri(this, uri);
      }
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.register_screen);
    // Locks the activity to portrait, so the hosted registration fragments are shown in that
    // orientation.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * Navigator callback; RegisterFragment's register button calls it. It opens step one and sets
   * the status bar back to white, replacing the colour the welcome screen applied.
   */
  @Override
  public void navigateToStepOne() {
    NavController navController = Navigation.findNavController(this, R.id.container);
    navController.navigate(R.id.register_step_one);
    this.applyStatusBar();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public boolean onSupportNavigateUp() {
    NavController navController = Navigation.findNavController(this, R.id.container);
    // Returns false when the controller has no destination to go up to, which leaves up handling
    // to the caller.
    return navController.navigateUp();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void closeScreen() {
    this.finish();
  }


  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Uri uri = this.uri;
    if (uri != null) {
      // Stored in string form, and onRestoreInstanceState parses it back with Uri.parse. A null
      // Uri writes no key, so a later restore leaves the field as it is.
      outState.putString("Uri", String.valueOf(uri));
    }

  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // The key is absent when no Uri had been picked before the state was saved.
    if (savedInstanceState.containsKey("Uri")) {
      this.uri = Uri.parse(savedInstanceState.getString("Uri"));
    }

  }

  @Override
  public void navigateToStepTwo(String flowid, String phoneNumber, String email) {
    // The fourth action argument is fixed to false on this path.
    ActionNextStepOne response = new ActionNextStepOne(flowid, phoneNumber, email, false);

    // Only navigate when the current destination defines the action
    NavController navController = Navigation.findNavController(this, R.id.container);
    NavDestination currentDestination = navController.getCurrentDestination();
    // getAction returns null when the current destination has no next_step_one action. Navigating
    // anyway would make NavController throw IllegalArgumentException. So a second call that
    // arrives after the first has already left this destination is silently dropped.
    boolean isMarketDestination = (currentDestination != null ? currentDestination.getAction(R.id.next_step_one) : null) != null;
    if (isMarketDestination) {
      NavController navController2 = Navigation.findNavController(this, R.id.container);
      navController2.navigate(response);
    }
  }

  @Override
  public void navigateToEmailStep(String email, String flowid) {
    ActionRegisterStepOneToRegisterStepOnePartTwo response = new ActionRegisterStepOneToRegisterStepOnePartTwo(email, flowid);

    NavController navController = Navigation.findNavController(this, R.id.container);
    NavDestination currentDestination = navController.getCurrentDestination();
    // Guarded by the action it navigates.
    boolean isMarketDestination = (currentDestination != null ? currentDestination.getAction(R.id.action_register_step_one_to_register_step_one_part_two) : null) != null;
    if (isMarketDestination) {
      NavController navController2 = Navigation.findNavController(this, R.id.container);
      navController2.navigate(response);
    }
  }

  @Override
  public void openDocument(RegisterUidActivity.DocumentType type) {
    String url;
    Locale locale;
    String currentLanguage = SystemUtils.INSTANCE.getCurrentLanguage();
    // A null type throws NullPointerException at the switch. The default branch is reached only if
    // DocumentType gains a constant that is not listed here.
    switch (type) {
      case FD:
        locale = SystemUtils.INSTANCE.getEnglishLocale();
        // Each case compares the current language code with the English locale's language, then
        // the Catalan one. Any other language takes the last branch.
        if (currentLanguage.equals(locale.getLanguage())) {
          url = "https://drive.google.com/viewerng/viewer?embedded=true&url=https://www.energy-clients.example/condiciones-factura-digital.pdf";
        } else if (currentLanguage.equals(SystemUtils.INSTANCE.getCatalanLocale().getLanguage())) {
          url =  "https://drive.google.com/viewerng/viewer?embedded=true&url=https://www.energy-clients.example/condiciones-factura-digital.pdf";
        } else {
          url =  "https://drive.google.com/viewerng/viewer?embedded=true&url=https://www.energy-clients.example/condiciones-factura-digital.pdf";
        }
        break;

      case LEGAL:
        locale = SystemUtils.INSTANCE.getEnglishLocale();
        if (currentLanguage.equals(locale.getLanguage())) {
          url = "https://www.energy-company.example/en/data-protection";
        } else if (currentLanguage.equals(SystemUtils.INSTANCE.getCatalanLocale().getLanguage())) {
          url = "https://www.energy-company.example/ca/proteccio-de-dades";
        } else {
          url = "https://www.energy-company.example/es/proteccion-datos";
        }
        break;

      default:
        throw new NoWhenBranchMatchedException();


    }
    // The chosen URL travels to the conditions screen as an action argument. The guard below drops
    // the navigation unless the current destination declares this action.
    ActionRegisterStepOneToRegisterConditionsFragment response = new ActionRegisterStepOneToRegisterConditionsFragment(url);
    NavController navController = Navigation.findNavController(this, R.id.container);
    NavDestination currentDestination = navController.getCurrentDestination();
    boolean isMarketDestination = (currentDestination != null ? currentDestination.getAction(R.id.action_register_step_one_to_registerConditionsFragment) : null) != null;
    if (isMarketDestination) {
      NavController navController2 = Navigation.findNavController(this, R.id.container);
      navController2.navigate(response);
    }
  }

  @Override
  public void popBackStack() {
    NavController navController = Navigation.findNavController(this, R.id.container);
    // The boolean result is ignored. When nothing can be popped the controller returns false and
    // the current screen stays.
    navController.popBackStack();
  }


  /**
   * RegisterFragment applies its colour with a final argument of true, while this call sets white
   * with false.
   */
  private final void applyStatusBar() {
    SystemUtils.INSTANCE.setStatusBarAppearance(this, this, R.color.white, false);
  }

  @Override
  public void navigateToStepTwoFromStepOnePartTwo(String flowid, String phoneNumber, String email, boolean isDuplicatedUser) {
    // Unlike navigateToStepTwo, the duplicate-user flag comes from the caller, and the guard
    // checks next_step_one_part_two instead.
    NextStepOneDirections.ActionNextStepOnePartTwo response = NextStepOneDirections.actionNextStepOnePartTwo(flowid, phoneNumber,email,isDuplicatedUser);

    NavController navController = Navigation.findNavController(this, R.id.container);
    NavDestination currentDestination = navController.getCurrentDestination();
    boolean isMarketDestination = (currentDestination != null ? currentDestination.getAction(R.id.next_step_one_part_two) : null) != null;
    if (isMarketDestination) {
      NavController navController2 = Navigation.findNavController(this, R.id.container);
      navController2.navigate(response);
    }
  }

  @Override
  public void navigateToStepTwoPartTwo(String flowid, String phoneNumber, boolean consent, String email, boolean newPhone) {
    // All five values pass through unchanged as action arguments. Navigation happens only from a
    // destination that defines action_go_to_step_two_part_two.
    ActionGoToStepTwoPartTwo response = new ActionGoToStepTwoPartTwo(flowid, phoneNumber,consent,email, newPhone);

    NavController navController = Navigation.findNavController(this, R.id.container);
    NavDestination currentDestination = navController.getCurrentDestination();
    boolean isMarketDestination = (currentDestination != null ? currentDestination.getAction(R.id.action_go_to_step_two_part_two) : null) != null;
    if (isMarketDestination) {
      NavController navController2 = Navigation.findNavController(this, R.id.container);
      navController2.navigate(response);
    }
  }

  @Override
  public void navigateToContractNumberVerification(String flowid, String email) {
    // Built through the generated directions factory and guarded by the step-two-part-two to
    // contract-number-verification action.
    RegisterStepTwoPartTwoFragmentDirections.ActionGoToContractNumberVerificationScreen response = RegisterStepTwoPartTwoFragmentDirections.actionGoToContractNumberVerificationScreen(flowid,email);

    NavController navController = Navigation.findNavController(this, R.id.container);
    NavDestination currentDestination = navController.getCurrentDestination();
    boolean isMarketDestination = (currentDestination != null ? currentDestination.getAction(R.id.action_register_step_two_part_two_to_contract_number_verification_screen) : null) != null;
    if (isMarketDestination) {
      NavController navController2 = Navigation.findNavController(this, R.id.container);
      navController2.navigate(response);
    }
  }

  @Override
  public void navigateToBankAccount(String flowid, String email) {
    // Built with the action class's constructor rather than a factory method. The same
    // current-destination guard applies.
    RegisterStepTwoPartTwoFragmentDirections.ActionGoToBankAccount response = new RegisterStepTwoPartTwoFragmentDirections.ActionGoToBankAccount(flowid, email);

    NavController navController = Navigation.findNavController(this, R.id.container);
    NavDestination currentDestination = navController.getCurrentDestination();
    boolean isMarketDestination = (currentDestination != null ? currentDestination.getAction(R.id.action_go_to_bank_account) : null) != null;
    if (isMarketDestination) {
      NavController navController2 = Navigation.findNavController(this, R.id.container);
      navController2.navigate(response);
    }
  }

  /**
   * Selects which document openDocument shows, and each constant maps to its own set of language
   * branches there.
   */
  public enum DocumentType {
    LEGAL, FD;
  }
}
