/*
 * Shows the login form and drives the sign-in round trip. A click on the start button or the
 * keyboard Done action validates both fields, builds a new NEOLUser in StartActivity.user, saves a
 * key derived from the password, shows the loader and launches the login service. The reply comes
 * back through broadcastMessageReceived, which hides the loader and then either opens the home
 * layout via getUserDataResponse or removes the saved key and shows an inline error. init prefills
 * the form from saved preferences, and saveSharedPreferences writes or clears them after a
 * successful login, following the remember-me box. The other links open LgnMainScreenLayout in a
 * popup dialog on tablets or as a replaced layout on phones.
 */
package es.quavivik.movilidadEOL.layouts.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.anm.style.StyleApp;
import com.ixnenex.conn.Response;
import com.google.android.gms.analytics.HitBuilders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.AlertMsg;
import es.quavivik.movilidadEOL.general.Popup;
import es.quavivik.movilidadEOL.general.utils.FormValidation;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.general.utils.UpdateCheck;
import es.quavivik.movilidadEOL.layouts.home.HomeMainScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLUser;
import es.quavivik.movilidadEOL.model.NEOLUserResponse;
import es.quavivik.movilidadEOL.network.AuthManager;
import es.quavivik.movilidadEOL.network.ServiceManager;

public class LgnHomeScreenLayout extends BaseLayout {

	private Button				bRegister;
	private Button				bStartSession;

	private TextView			tvOffices;
	private TextView			tvPhones;

	private EditText			etMail;
	private EditText			etPassword;

	private TextView			tvForgotten;

	private CheckBox			cbRememberMe;

	private TextView			tvAlertTitle;
	private TextView			tvAlertMessage;
	private ImageView			ivLogo;
	private ImageView			ivLogoAlert;
	
	/**
	 * Guards the tablet register popup. It is set true when the dialog is built and set back to
	 * false by the dialog's dismiss listener, so repeated clicks while the popup is open create no
	 * second dialog. The phone path never reads it.
	 */
	boolean registerLoaded=false;

	private ImageButton	ibDeleteMail;
	private ImageButton	ibDeletePassword;

	/**
	 * Shared by every clickable view registered in initListeners. The switch picks the action by
	 * view id, and any id without a case is ignored.
	 */
	private OnSingleClickListener	singleClickListener	= new OnSingleClickListener() {
																		public void onSingleClick(View v) {
																			switch (v.getId()) {
																				case R.id.bRegister:
																					// GAAnalytics
																					((StartActivity) getBaseLayoutActivity())
																							.getGAnalyticsTracker()
																							.send(new HitBuilders.EventBuilder(
																							"NEOL Android",
																							"ClickEnRegistro")
																							.setLabel("ClickEnRegistro")
																							.build());
																					// Register
																					LgnMainScreenLayout lgnMainScreenLayout = new LgnMainScreenLayout(
																							getBaseLayoutActivity(),
																							2);
																					
																					// On tablets the register screen (code 2) goes into
																					// a popup instead of the layout stack. resume() is
																					// called first so the child runs its onResume path
																					// before its view is handed to Popup.create.
																					if (PhoneUtils.isTablet(getBaseLayoutActivity())) {
																						if(!registerLoaded) {
																							registerLoaded=true;
																							lgnMainScreenLayout.resume();
																							AlertDialog dialog = Popup.create(
																							getBaseLayoutActivity(), lgnMainScreenLayout.view);
																							// Gives the child a handle on the dialog so it can
																							// be closed later with closeDialog.
																							lgnMainScreenLayout.setDialog(dialog);
																							// Clearing the flag on dismiss lets a later click on
																							// register open the popup again.
																							dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
																								
																								@Override
																								public void onDismiss(
																										DialogInterface arg0) {
																									registerLoaded=false;
																									
																								}
																							});
																						}			
																					} else {
																						// Phones swap the whole screen for the register host
																						// instead of showing a dialog.
																						replaceLayout(lgnMainScreenLayout);
																					}
																					
																					break;
																				// Forgotten password (code 3) uses the same
																				// tablet/phone split as register, with two
																				// differences: there is no registerLoaded guard, and
																				// StyleApp.setStyle is applied to the popup view
																				// after the dialog is created.
																				case R.id.tvForgotten:
																					LgnMainScreenLayout lgnMainScreenLayout3 = new LgnMainScreenLayout(
																							getBaseLayoutActivity(),
																							3);
																					if (PhoneUtils.isTablet(getBaseLayoutActivity())) {
																						lgnMainScreenLayout3.resume();
																						AlertDialog dialog = Popup.create(
																								getBaseLayoutActivity(),
																								lgnMainScreenLayout3.view);
																						StyleApp.setStyle(lgnMainScreenLayout3.view);
																						lgnMainScreenLayout3.setDialog(dialog);
																					} else {
																						replaceLayout(lgnMainScreenLayout3);
																					}
																					break;
																				case R.id.bStartSession:
																					// On failure validateFields already shows the error
																					// banner, so nothing else happens here when a field
																					// is empty.
																					if (validateFields()) {
																						hideErrorMessage();
																						getBaseLayoutActivity().showLoading();

																						// Crear User y lanzar el servicio
																						StartActivity.user = new NEOLUser();
																						// A fresh user object replaces any earlier
																						// StartActivity.user on each attempt. Both values
																						// are trimmed, so spaces typed around them never
																						// reach the service.
																						StartActivity.user.setUserNameEOL(etMail.getText()
																								.toString()
																								.trim());
																						StartActivity.user.setPassword(etPassword
																								.getText()
																								.toString()
																								.trim());

																						// The key derived from the trimmed password is
																						// stored before the request is sent. The failure
																						// branches of broadcastMessageReceived remove it
																						// again.
																						StartActivity
																								.getSharedPreferences(
																										getBaseLayoutActivity()
																												.getBaseContext())
																								.put("EndesaNeolDirectK",
																										AuthManager
																												.getDirectK(etPassword
																														.getText()
																														.toString()
																														.trim()));

																						// The answer arrives as a broadcast handled in
																						// broadcastMessageReceived, which acts only when
																						// serviceName is "login".
																						ServiceManager
																								.launchLoginService(
																										getBaseLayoutActivity(),
																										INTENT_FILTER_NAME);
																						// The keyboard is hidden only once validation passed
																						// and the request is on its way.
																						PhoneUtils.hideKeyboard(
																								getBaseLayoutActivity(),
																								etPassword);
																					}
																					break;
																				// The phones screen (code 7) always replaces the
																				// layout, even on tablets; LgnMainScreenLayout then
																				// picks the tablet or phone contact variant.
																				case R.id.tvPhones:
																					LgnMainScreenLayout lgnMainScreenLayout2 = new LgnMainScreenLayout(
																							getBaseLayoutActivity(),
																							7);
																					replaceLayout(lgnMainScreenLayout2);
																					break;
																				case R.id.tvOffices:
																					// The offices map (code 8) opens only when Google
																					// Play services are available. Otherwise an OK alert
																					// is shown and no layout changes.
																					if (!PhoneUtils
																							.isGooglePlayServicesAvailable(getBaseLayoutActivity())) {
																						AlertMsg.alertOk(
																								getBaseLayoutActivity(),
																								getString(R.string.ALERT),
																								getString(R.string.MSG_ALERT_ERROR_GPS_NOT_INSTALLED));
																					} else {
																						LgnMainScreenLayout lgnMainScreenLayout4 = new LgnMainScreenLayout(
																								getBaseLayoutActivity(),
																								8);
																						replaceLayout(lgnMainScreenLayout4);
																					}
																					break;
																				case R.id.ibDeleteMail:
																					// setText("") fires textWatcher, which then hides
																					// this clear button because the field is empty.
																					etMail.setText("");
																					break;
																				case R.id.ibDeletePassword:
																					etPassword.setText("");
																					break;

																			}
																		}
																	};

	private TextWatcher				textWatcher			= new TextWatcher() {
																		@Override
																		public void onTextChanged(CharSequence s, int start,
																				int before, int count) {}

																		@Override
																		public void beforeTextChanged(CharSequence s, int start,
																				int count, int after) {}

																		@Override
																		public void afterTextChanged(Editable s) {
																			// Runs after every edit to either field, including
																			// setText from init and from the clear buttons. It
																			// keeps each clear button visible only while its
																			// field holds text.
																			toggleDeleteButtons();
																		}
																	};

	/**
	 * Attached only to the password field. On Done it repeats the same validate-and-login sequence
	 * as the bStartSession click.
	 */
	private TextView.OnEditorActionListener	editorActionListener	= new TextView.OnEditorActionListener() {
																		@Override
																		public boolean onEditorAction(TextView v, int actionId,
																				KeyEvent event) {
																			boolean imeHandled = false;
																			switch (actionId) {
																				case EditorInfo.IME_ACTION_DONE:
																					if (validateFields()) {
																						hideErrorMessage();
																						getBaseLayoutActivity().showLoading();

																						// Crear User y lanzar el servicio
																						StartActivity.user = new NEOLUser();
																						StartActivity.user.setUserNameEOL(etMail.getText()
																								.toString()
																								.trim());
																						StartActivity.user.setPassword(etPassword
																								.getText()
																								.toString()
																								.trim());

																						StartActivity
																								.getSharedPreferences(
																										getBaseLayoutActivity()
																												.getBaseContext())
																								.put("EndesaNeolDirectK",
																										AuthManager
																												.getDirectK(etPassword
																														.getText()
																														.toString()
																														.trim()));

																						ServiceManager
																								.launchLoginService(
																										getBaseLayoutActivity(),
																										INTENT_FILTER_NAME);
																						PhoneUtils.hideKeyboard(
																								getBaseLayoutActivity(),
																								etPassword);
																					}
																					// Done is reported as handled even when validation
																					// fails, so the framework applies no default Done
																					// handling. Any other action id returns false.
																					imeHandled = true;
																			}
																			return imeHandled;
																		}
																	};

	/**
	 * Credentials read from preferences in init; they stay empty when nothing usable was saved.
	 */
	private String									lastUser			= "";
	private String									lastPassword		= "";

	public LgnHomeScreenLayout(BaseLayoutActivity baseLayoutActivity) {
		super(baseLayoutActivity);
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_screen_lgn_home;
	}

	@Override
	protected void onRestoreData(Bundle in) {}

	@Override
	protected void onSaveData(Bundle out) {}

	@Override
	protected void initBaseLayouts() {}

	@Override
	protected void initViews() {
		bRegister = (Button) view.findViewById(R.id.bRegister);
		bStartSession = (Button) view.findViewById(R.id.bStartSession);
		etMail = (EditText) view.findViewById(R.id.etMail);
		etPassword = (EditText) view.findViewById(R.id.etPassword);
		ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
		ivLogoAlert = (ImageView) view.findViewById(R.id.ivLogoAlert);
		tvAlertTitle = (TextView) view.findViewById(R.id.tvAlertTitle);
		tvAlertMessage = (TextView) view.findViewById(R.id.tvAlertMessage);
		tvForgotten = (TextView) view.findViewById(R.id.tvForgotten);
		tvPhones = (TextView) view.findViewById(R.id.tvPhones);
		tvOffices = (TextView) view.findViewById(R.id.tvOffices);
		cbRememberMe = (CheckBox) view.findViewById(R.id.cbRememberMe);
		ibDeleteMail = (ImageButton) view.findViewById(R.id.ibDeleteMail);
		ibDeletePassword = (ImageButton) view.findViewById(R.id.ibDeletePassword);
	}

	@Override
	protected void initValues() {}

	@Override
	protected void initListeners() {
		bRegister.setOnClickListener(singleClickListener);
		bStartSession.setOnClickListener(singleClickListener);
		tvForgotten.setOnClickListener(singleClickListener);
		tvPhones.setOnClickListener(singleClickListener);
		tvOffices.setOnClickListener(singleClickListener);
		ibDeleteMail.setOnClickListener(singleClickListener);
		ibDeletePassword.setOnClickListener(singleClickListener);
		etMail.addTextChangedListener(textWatcher);
		etPassword.addTextChangedListener(textWatcher);
		etPassword.setOnEditorActionListener(editorActionListener);
	}

	@Override
	protected void init() {
		// A value is taken only when the key exists and its string is non-null. A missing key
		// leaves lastUser at its empty default.
		if (StartActivity.getSharedPreferences(getBaseLayoutActivity()
				.getBaseContext())
				.containsKey("EndesaNeolLoginName")
				&& StartActivity
						.getSharedPreferences(getBaseLayoutActivity()
								.getBaseContext())
						.getString("EndesaNeolLoginName") != null) {
			lastUser = StartActivity
					.getSharedPreferences(getBaseLayoutActivity()
							.getBaseContext()).getString(
							"EndesaNeolLoginName");
		}
		if (StartActivity
				.getSharedPreferences(getBaseLayoutActivity()
						.getBaseContext())
				.containsKey("EndesaNeolLoginPwd")
				&& StartActivity
						.getSharedPreferences(getBaseLayoutActivity()
								.getBaseContext())
						.getString("EndesaNeolLoginPwd") != null) {
			lastPassword = StartActivity
					.getSharedPreferences(getBaseLayoutActivity()
							.getBaseContext()).getString(
							"EndesaNeolLoginPwd");
		}

		// The saved user name alone decides the remember-me state, and the password is prefilled
		// with it even if empty. Example: after a login with the box unchecked,
		// saveSharedPreferences stored "" as the login name, so this branch unchecks the box and
		// leaves both fields untouched.
		if (lastUser == null || lastUser.isEmpty()) {
			cbRememberMe.setChecked(false);
		} else {
			etMail.setText(lastUser);
			etPassword.setText(lastPassword);
			cbRememberMe.setChecked(true);
		}
	}

	@Override
	public void click(View v) {}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		// Returns false for every key, so this layout consumes no key events.
		boolean toret = false;

		return toret;
	}

	@Override
	protected void broadcastMessageReceived(Context context, Intent intent, Bundle bundle) {
		// Expects the bundle to carry both serviceName and response. Broadcasts for any other
		// service name only hide the loader.
		String serviceName = bundle.getString("serviceName");
		Response response = bundle.getParcelable("response");

		// The loader is hidden for every broadcast, before any branching, so each failure path
		// below leaves the form usable.
		getBaseLayoutActivity().hideLoading();

		if (serviceName.equalsIgnoreCase("login")) {
			// Success needs code 200, no update handled by checkUpdate, and a first object that is
			// a NEOLUserResponse with a null error code. A 200 reply with an error code shows the
			// server description, or the generic message when that description is empty. A 200
			// reply without that object shows the generic message.
			if (response.getErrorCode() == 200) {
				// When checkUpdate returns true, nothing further happens here: the form stays and
				// the saved key is not removed.
				if (!UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response)) {

					// Only the first object in the response is examined, and it must be a
					// NEOLUserResponse.
					if (response.getObjects() != null && response.getObjects().size() > 0 && response.getObjects().get(0) instanceof NEOLUserResponse) {
						if (((NEOLUserResponse) response.getObjects().get(0)).getErrorCode() == null) {
							getUserDataResponse(response);
						} else {
							// The server rejected the login, so the key saved before the request
							// is dropped.
							StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolDirectK");
							// A non-empty server description is shown and sent with the analytics
							// error. An empty or null one falls back to the generic text and sends
							// null.
							if (((NEOLUserResponse) response.getObjects().get(0)).getErrorDescription() != null && ((NEOLUserResponse) response.getObjects().get(0)).getErrorDescription().length() > 0) {
								showMessage(((NEOLUserResponse) response.getObjects().get(0)).getErrorDescription());
								// GAAnalytics
								((StartActivity) getBaseLayoutActivity())
										.sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_LOGIN),
												getResources().getString(R.string.ANALYTICS_SERVICE_LOGIN), String.valueOf(response.getErrorCode()),
												((NEOLUserResponse) response.getObjects().get(0)).getErrorDescription());
							} else {
								showMessage(getString(R.string.LGN_MSG_ERROR));
								// GAAnalytics
								((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
										getResources().getString(R.string.ANALYTICS_SCREEN_LOGIN),
										getResources().getString(R.string.ANALYTICS_SERVICE_LOGIN), String.valueOf(response.getErrorCode()), null);
							}
						}
					} else {
						// Code 200 but no usable first object is treated like a failed login.
						StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolDirectK");
						showMessage(getString(R.string.LGN_MSG_ERROR));
						// GAAnalytics
						((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
								getResources().getString(R.string.ANALYTICS_SCREEN_LOGIN),
								getResources().getString(R.string.ANALYTICS_SERVICE_LOGIN), String.valueOf(response.getErrorCode()), null);
					}
				}
			} else {
				// Any code other than 200 removes the saved key first.
				StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolDirectK");
				// isOnline separates two cases. When the device is online, the generic message is
				// shown inline and an analytics error is sent. When it is offline, an OK alert is
				// shown and no analytics are sent.
				if (ServiceManager.isOnline(getBaseLayoutActivity())) {
					showMessage(getString(R.string.LGN_MSG_ERROR));
					// GAAnalytics
					((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
							getResources().getString(R.string.ANALYTICS_SCREEN_LOGIN),
							getResources().getString(R.string.ANALYTICS_SERVICE_LOGIN), String.valueOf(response.getErrorCode()), null);
				} else {
					AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT), getString(R.string.NO_INTERNET));
				}
			}
		}

	}

	/**
	 * Swaps the normal logo for the alert logo and reveals the title and message. hideErrorMessage
	 * reverts the same four views.
	 */
	private void showMessage(String message) {
		ivLogo.setVisibility(View.GONE);
		ivLogoAlert.setVisibility(View.VISIBLE);
		tvAlertTitle.setVisibility(View.VISIBLE);
		tvAlertMessage.setVisibility(View.VISIBLE);
		tvAlertMessage.setText(message);
	}

	private void hideErrorMessage() {
		ivLogo.setVisibility(View.VISIBLE);
		ivLogoAlert.setVisibility(View.GONE);
		tvAlertTitle.setVisibility(View.GONE);
		tvAlertMessage.setVisibility(View.GONE);
	}

	private void resetFieldsColor() {
		FormValidation.turnMediumBlue(etMail, false);
		FormValidation.turnMediumBlue(etPassword, false);
	}

	/**
	 * Calls resetFieldsColor first, then fails when either field counts as empty for
	 * FormValidation.isEmpty. On failure only the generic banner is shown; the fields get no extra
	 * marking here.
	 */
	private boolean validateFields() {
		boolean toret = true;

		resetFieldsColor();

		if (FormValidation.isEmpty(etMail) || FormValidation.isEmpty(etPassword)) {
			toret = false;
		}

		if (!toret)
			showMessage(getString(R.string.LGN_MSG_ERROR));

		return toret;
	}

	private void getUserDataResponse(Response response) {
		// The user object built from the form is replaced by the one in the response.
		StartActivity.user = ((NEOLUserResponse) response.getObjects().get(0)).getUser();
		// The trimmed password is copied from the field back onto the new user object because
		// saveSharedPreferences reads it from StartActivity.user.
		StartActivity.user.setPassword(etPassword.getText().toString().trim());

		saveSharedPreferences();

		// GAAnalytics
		((StartActivity) getBaseLayoutActivity())
				.getGAnalyticsTracker()
				.send(new HitBuilders.EventBuilder("NEOL Android", "LogindeUsuario")
						.setLabel("LogindeUsuario").build());

		HomeMainScreenLayout homeMainScreenLayout = new HomeMainScreenLayout(getBaseLayoutActivity());
		replaceLayout(homeMainScreenLayout, true);
	}

	/**
	 * Called only after a successful login. Checked: it stores "true", the name, the first
	 * surname, the user name, and the login name and password that init reads back. Unchecked: it
	 * stores "false", removes the three profile keys, and sets the login name and password to ""
	 * rather than removing them; init then treats that as no saved user.
	 */
	private void saveSharedPreferences() {
		if (cbRememberMe.isChecked()) { // Guardamos los datos
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolRememberMe", String.valueOf(true));
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolName",
					StartActivity.user.getName());
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolSurname",
					StartActivity.user.getFirstSurname());
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolUserName",
					StartActivity.user.getUserNameEOL());
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolLoginName",
					StartActivity.user.getUserNameEOL());
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolLoginPwd",
					StartActivity.user.getPassword());
		} else { // Borramos los datos
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolRememberMe", String.valueOf(false));
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolName");
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolSurname");
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolUserName");
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolLoginName", "");
			StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolLoginPwd", "");
		}
	}

	/**
	 * Shows each clear button only while its field has text. The fields are checked independently,
	 * so one can be visible while the other is gone.
	 */
	private void toggleDeleteButtons() {
		if (etMail.getText().toString().isEmpty())
			ibDeleteMail.setVisibility(View.GONE);
		else
			ibDeleteMail.setVisibility(View.VISIBLE);
		if (etPassword.getText().toString().isEmpty())
			ibDeletePassword.setVisibility(View.GONE);
		else
			ibDeletePassword.setVisibility(View.VISIBLE);
	}
}
