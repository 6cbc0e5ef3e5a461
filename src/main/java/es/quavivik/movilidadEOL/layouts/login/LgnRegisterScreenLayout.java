/*
 * Implements a registration form with a document-type spinner, eight text fields, a legal-terms
 * switch and an e-bill switch. Send stays disabled until every text field is non-empty and the
 * legal-terms switch is on. A tap on Send then checks formats and repeats, builds a
 * NEOLUserRegistration and launches the createUser service. The reply comes back as a broadcast,
 * handled only while waitingForResponse is set. On success the email goes to
 * OnRegisterSentListener, the legal-terms link calls OnLegalTermsListener, and cancel asks the
 * parent LgnMenuScreenLayout to close its dialog.
 */
package es.quavivik.movilidadEOL.layouts.login;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.conn.Response;
import com.google.android.gms.analytics.HitBuilders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.AlertMsg;
import es.quavivik.movilidadEOL.general.utils.FormValidation;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.UpdateCheck;
import es.quavivik.movilidadEOL.managers.TextManager;
import es.quavivik.movilidadEOL.model.NEOLUserRegistration;
import es.quavivik.movilidadEOL.model.NEOLUserResponse;
import es.quavivik.movilidadEOL.network.ServiceManager;

public class LgnRegisterScreenLayout extends BaseLayout {

	private Spinner sDocType;
	private EditText etUserName, etEMail, etRepeatEmail, etPassword, etRepeatPassword, etContractNumber, etPhoneNumber, etDocNumber;
	private Button bSend, bCancel;
	private Switch swLegalTerms, swEBill;
	private TextView tvLegalTerms, tvTitle;
	/**
	 * Replaced by a new object on each valid send. Its email, not the field's current text, is
	 * what a successful reply passes to sentListener.
	 */
	NEOLUserRegistration userRegistration = new NEOLUserRegistration();
	/**
	 * Set after the create-user request is launched and cleared by the first broadcast that
	 * arrives, so broadcasts received when no request is pending are ignored.
	 */
	private boolean waitingForResponse = false;


	OnRegisterSentListener sentListener;
	OnLegalTermsListener legalTermsListener;

	public static interface OnRegisterSentListener {
		public void onRegisterSent(String mail);			
	}

	public void setRegisterSentListener(OnRegisterSentListener listener) {
		this.sentListener = listener;
	}

	public static interface OnLegalTermsListener {
		public void onLegalTerms(int dataToLoad);			
	}

	public void setLegalTermsListener(OnLegalTermsListener listener) {
		this.legalTermsListener = listener;
	}

	public LgnRegisterScreenLayout(BaseLayoutActivity baseLayoutActivity) {
		super(baseLayoutActivity);
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_screen_lgn_register;
	}

	@Override
	protected void onRestoreData(Bundle data) {
	}

	@Override
	protected void onSaveData(Bundle data) {
	}

	@Override
	protected void initBaseLayouts() {
	}

	@Override
	protected void initViews() {
		this.sDocType = (Spinner) this.view.findViewById(R.id.sDocType);
		this.etContractNumber = (EditText) this.view.findViewById(R.id.etContractNumber);
		this.etPhoneNumber = (EditText) this.view.findViewById(R.id.etPhoneNumber);
		this.etDocNumber = (EditText) this.view.findViewById(R.id.etDocNumber);
		this.etEMail = (EditText) this.view.findViewById(R.id.etEmail);
		this.etRepeatEmail = (EditText) this.view.findViewById(R.id.etRepeatEmail);
		this.etPassword = (EditText) this.view.findViewById(R.id.etPassword);
		this.etRepeatPassword = (EditText) this.view.findViewById(R.id.etRepeatPassword);
		this.etUserName = (EditText) this.view.findViewById(R.id.etUserName);
		this.bSend = (Button) this.view.findViewById(R.id.bSend);
		this.bCancel = (Button) this.view.findViewById(R.id.bCancel);
		this.swLegalTerms = (Switch) this.view.findViewById(R.id.swLegalTerms);
		this.swEBill = (Switch) this.view.findViewById(R.id.swEBill);
		this.tvLegalTerms = (TextView) this.view.findViewById(R.id.tvLegalTerms);
		this.tvTitle = (TextView) this.view.findViewById(R.id.tvTitle);

		// Send starts disabled. Only formCompleted turns it back on, and it runs after a text edit
		// or a legal-terms switch change.
		bSend.setEnabled(false);

		this.swLegalTerms.setChecked(false);
		this.swEBill.setChecked(false);

		this.initDocType();
	}

	@Override
	protected void initValues() {
	}

	@Override
	protected void initListeners() {
		// Every text field shares one watcher, so any edit re-evaluates the whole form. Only the
		// legal-terms switch gets a checked listener, so toggling e-bill never changes whether
		// Send is enabled.
		this.sDocType.setOnItemSelectedListener(spinnerItemSelected);
		this.etContractNumber.addTextChangedListener(textWatcher);
		this.etPhoneNumber.addTextChangedListener(textWatcher);
		this.etDocNumber.addTextChangedListener(textWatcher);
		this.etEMail.addTextChangedListener(textWatcher);
		this.etRepeatEmail.addTextChangedListener(textWatcher);
		this.etPassword.addTextChangedListener(textWatcher);
		this.etRepeatPassword.addTextChangedListener(textWatcher);
		this.etUserName.addTextChangedListener(textWatcher);

		this.swLegalTerms.setOnCheckedChangeListener(checkedChangeListener);

		this.bSend.setOnClickListener(singleClickListener);
		// bCancel is null-checked here, as tvTitle is in init, because the inflated layout may
		// lack it.
		if(this.bCancel!=null) this.bCancel.setOnClickListener(singleClickListener);
		this.tvLegalTerms.setOnClickListener(singleClickListener);
	}

	@Override
	protected void init() {
		if(this.tvTitle!=null) this.tvTitle.setText(this.getResources().getString(R.string.REGISTER_TITLE));
	}

	@Override
	public void click(View widget) {
	}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void broadcastMessageReceived(Context context, Intent intent, Bundle extras) {
		if(this.waitingForResponse) {
			// Cleared before the service name is checked, so one broadcast of any service ends the
			// wait.
			this.waitingForResponse = false;

			String serviceName = extras.getString("serviceName");
			Response response = (Response) extras.getParcelable("response");
			
			// Pairs with showLoading in the Send handler. It runs on every awaited reply, before
			// any branch can return.
			this.getBaseLayoutActivity().hideLoading();
			
			if(serviceName.equalsIgnoreCase("createUser")) {
				// The server answered with code 200, so the content decides the outcome.
				// UpdateCheck may take over, and then nothing else is shown.
				if(response.getErrorCode() == 200) {
					if(UpdateCheck.checkUpdate(this.getBaseLayoutActivity().getBaseContext(), response)) return;
					// No objects but a non-empty error text means the server's own message is
					// shown and logged to analytics without a description.
					if(response.getObjects() == null && response.getErrorText() != null && response.getErrorText().length()>0) {
						AlertMsg.alertOk(this.getBaseLayoutActivity(), this.getString(R.string.ALERT), response.getErrorText());
						((StartActivity) this.getBaseLayoutActivity()).sendErrorAnalytics(this.getResources().getString(R.string.ANALYTICS_SCREEN_REGISTRO), this.getResources().getString(R.string.ANALYTICS_SERVICE_REGISTRO_USUARIO), String.valueOf(response.getErrorCode()), null);
					}
					else {
						// Success requires the first object's user name to equal the trimmed text
						// currently in etUserName. For example, typed " ana " sends "ana", and a
						// reply of "ana" matches, while "Ana" does not because equals is
						// case-sensitive.
						if(response.getObjects() != null && response.getObjects().size() != 0 && ((NEOLUserResponse) response.getObjects().get(0)).getUser() != null &&  ((NEOLUserResponse) response.getObjects().get(0)).getUser().getUserNameEOL() != null && ((NEOLUserResponse) response.getObjects().get(0)).getUser().getUserNameEOL().equals(this.etUserName.getText().toString().trim())) {
							((StartActivity)this.getBaseLayoutActivity()).getGAnalyticsTracker().send(new HitBuilders.EventBuilder("NEOL Android", "UsuarioRegistrado").setLabel("UsuarioRegistrado").build());
							this.sentListener.onRegisterSent(this.userRegistration.getEmail());
						}
						else {
							// Otherwise the first object's non-blank error description is shown
							// and logged; with no objects or a blank description, a generic
							// unexpected-error alert is shown.
							if(response.getObjects() != null && response.getObjects().size() != 0 && ((NEOLUserResponse) response.getObjects().get(0)).getErrorDescription() != null && ((NEOLUserResponse) response.getObjects().get(0)).getErrorDescription().trim().length()>0) {
								AlertMsg.alertOk(this.getBaseLayoutActivity(), this.getString(R.string.ALERT), ((NEOLUserResponse) response.getObjects().get(0)).getErrorDescription());
								((StartActivity) this.getBaseLayoutActivity()).sendErrorAnalytics(this.getResources().getString(R.string.ANALYTICS_SCREEN_REGISTRO), this.getResources().getString(R.string.ANALYTICS_SERVICE_REGISTRO_USUARIO), String.valueOf(response.getErrorCode()), ((NEOLUserResponse) response.getObjects().get(0)).getErrorDescription());
							} else {
								AlertMsg.alertOk(this.getBaseLayoutActivity(), this.getString(R.string.ALERT), this.getString(R.string.MSG_ERROR_UNEXPECTED));
								((StartActivity) this.getBaseLayoutActivity()).sendErrorAnalytics(this.getResources().getString(R.string.ANALYTICS_SCREEN_REGISTRO), this.getResources().getString(R.string.ANALYTICS_SERVICE_REGISTRO_USUARIO), String.valueOf(response.getErrorCode()), null);
							}
						}
					}
				}
				else if(ServiceManager.isOnline(this.getBaseLayoutActivity())) {
					AlertMsg.alertOk(this.getBaseLayoutActivity(), this.getString(R.string.ALERT), this.getString(R.string.MSG_ERROR_UNEXPECTED));
					((StartActivity) this.getBaseLayoutActivity()).sendErrorAnalytics(this.getResources().getString(R.string.ANALYTICS_SCREEN_REGISTRO), this.getResources().getString(R.string.ANALYTICS_SERVICE_REGISTRO_USUARIO), String.valueOf(response.getErrorCode()), null);
				} else {
					AlertMsg.alertOk(this.getBaseLayoutActivity(), this.getString(R.string.ALERT), this.getString(R.string.NO_INTERNET));
				}
			}
		}
	}

	protected void initDocType() {
		this.sDocType.setAdapter(spinAdap);		 
	}

	private OnSingleClickListener singleClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View view) {
			// One click listener serves Send, the legal-terms text and Cancel, told apart by view
			// id.
			switch (view.getId()) {
			case R.id.bSend:
				if(validateFields()) {
					// All values are trimmed before sending, the password included. The same trim
					// is applied when the reply's user name is compared.
					userRegistration = new NEOLUserRegistration();
					userRegistration.setDocumentType(getDocTypeID());
					userRegistration.setUserName(etUserName.getText().toString().trim());
					userRegistration.setEmail(etEMail.getText().toString().trim());
					userRegistration.setDocumentNumber(etDocNumber.getText().toString().trim());
					userRegistration.setPhoneNumber(etPhoneNumber.getText().toString().trim());
					userRegistration.setContractNumber(etContractNumber.getText().toString().trim());
					userRegistration.seteBill(swEBill.isChecked());
					userRegistration.setPassword(etPassword.getText().toString().trim());

					// The loading indicator shown here is hidden in broadcastMessageReceived when
					// the reply arrives.
					LgnRegisterScreenLayout.this.getBaseLayoutActivity().showLoading();
					ServiceManager.launchCreateUserService(LgnRegisterScreenLayout.this.getBaseLayoutActivity(), LgnRegisterScreenLayout.this.INTENT_FILTER_NAME, userRegistration);
					waitingForResponse = true;
				}
				break;
			case R.id.tvLegalTerms:
				// The register form always asks for legal content 0.
				legalTermsListener.onLegalTerms(0);
				break;
			case R.id.bCancel:
		          // The cast requires the nearest LgnMenuScreenLayout ancestor to exist; that
		          // parent forwards closeDialog further up.
		          LgnMenuScreenLayout parentLayout = (LgnMenuScreenLayout) LgnRegisterScreenLayout.this.findBaseLayoutParentByName(LgnMenuScreenLayout.class);
		          parentLayout.closeDialog();
				break;
			}
		}
	};

	SpinnerAdapter spinAdap = new SpinnerAdapter() {
		// Labels are read once when the adapter is created. Their order must match the positions
		// mapped in getDocTypeID.
		String[] data = getBaseLayoutActivity().getResources().getStringArray(R.array.doc_type);

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled convertView is reused, and a new item is inflated only when none is
			// given.
			View view=convertView;
			if (view==null) {
				LayoutInflater inflater=LayoutInflater.from(parent.getContext());
				view=inflater.inflate(R.layout.tv_spinner_item,null);
			}
			// The typeface is applied on every bind, so recycled views stay styled.
			TextManager.applyTypeFace(getBaseLayoutActivity(), (TextView) view.findViewById(R.id.textSpin1), 0);
			((TextView) view.findViewById(R.id.textSpin1)).setText(data[position]);
			return view;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0, consistent with hasStableIds returning false.
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return data[position];
		}

		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				view = inflater.inflate(R.layout.ctv_spinner_dropdown_item, null);
			}
			
			TextManager.applyTypeFace(getBaseLayoutActivity(), ((CheckedTextView) view.findViewById(android.R.id.text1)), 0);
			((CheckedTextView) view.findViewById(android.R.id.text1)).setText(data[position]);
			return view;
		}
	};

	private AdapterView.OnItemSelectedListener spinnerItemSelected = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each edit turns every field gray, then recomputes whether Send may be enabled.
			resetFieldsColor();
			formCompleted();
		}
	};

	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			formCompleted();			
		}
	};

	private void resetFieldsColor() {
		FormValidation.turnGray(etContractNumber);
		FormValidation.turnGray(etPhoneNumber);
		FormValidation.turnGray(etDocNumber);
		FormValidation.turnGray(etEMail);
		FormValidation.turnGray(etRepeatEmail);
		FormValidation.turnGray(etPassword);
		FormValidation.turnGray(etRepeatPassword);
		FormValidation.turnGray(etUserName);
	}

	private void formCompleted() {
		// For example, with all eight fields filled but legal terms off, Send stays disabled;
		// switching legal terms on enables it.
		if(fieldsAreFilled() && this.swLegalTerms.isChecked()) {
			bSend.setEnabled(true);
		}
		else {
			bSend.setEnabled(false);
		}
	}

	private boolean fieldsAreFilled() {
		return (
				!FormValidation.isEmpty(this.etContractNumber) &&
				!FormValidation.isEmpty(this.etPhoneNumber) &&
				!FormValidation.isEmpty(this.etDocNumber) &&
				!FormValidation.isEmpty(this.etEMail) &&
				!FormValidation.isEmpty(this.etRepeatEmail) &&
				!FormValidation.isEmpty(this.etPassword) &&
				!FormValidation.isEmpty(this.etRepeatPassword) &&
				!FormValidation.isEmpty(this.etUserName)
				);
	}

	private String getDocTypeID() {
		String doctype;
		// Positions 0 and 1 map to their own codes. Position 2, any higher position and -1
		// (nothing selected) all give "C".
		switch (this.sDocType.getSelectedItemPosition()) {
		case 0:
			doctype = "I";
			break;
		case 1:
			doctype = "P";
			break;
		case 2:
		default:
			doctype = "C";
		}
		return doctype;
	}

	private boolean validateFields() {
		// Colors are reset before the checks run, so only the result of this pass remains visible.
		this.resetFieldsColor();

		// The && chain stops at the first failing check. Contract number, document number and user
		// name are only checked for non-emptiness by fieldsAreFilled.
		boolean correct = (FormValidation.phoneIsCorrect(this.etPhoneNumber) &&
				FormValidation.mailIsCorrect(this.etEMail) &&
				FormValidation.isRepeated(etEMail, etRepeatEmail) &&
				FormValidation.isRepeated(etPassword, etRepeatPassword));

		// Any failure produces the same incorrect-field alert, whichever check failed.
		if(!correct) AlertMsg.alertOk(this.getBaseLayoutActivity(), this.getString(R.string.ALERT), this.getString(R.string.ERROR_INCORRECT_FIELD));
		return correct;
	}
}
