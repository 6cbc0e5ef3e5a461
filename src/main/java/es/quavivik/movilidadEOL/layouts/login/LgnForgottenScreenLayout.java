/*
 * Runs the forgotten-password form: e-mail, a document type chosen from a spinner, a document
 * number, and a legal-terms switch. A shared text watcher and the switch listener recompute after
 * each change whether OK may be pressed. Pressing OK validates the address, builds a
 * NEOLPasswordReset and launches the recover-password service under INTENT_FILTER_NAME. It also
 * sets waitingForResponse, so broadcastMessageReceived handles only a reply that is expected.
 * Success replaces the form with LgnEmailSentScreenLayout for the sent address, and failures raise
 * an alert, most of them also sending error analytics. Tablets show the title in the form's own
 * text view and offer a cancel button that closes the parent dialog.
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

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.AlertMsg;
import es.quavivik.movilidadEOL.general.utils.FormValidation;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.general.utils.UpdateCheck;
import es.quavivik.movilidadEOL.layouts.menu.MenuLegalScreenLayout;
import es.quavivik.movilidadEOL.managers.TextManager;
import es.quavivik.movilidadEOL.model.NEOLPasswordRecoverResponse;
import es.quavivik.movilidadEOL.model.NEOLPasswordReset;
import es.quavivik.movilidadEOL.network.ServiceManager;

public class LgnForgottenScreenLayout extends BaseLayout {

    private EditText etEMail;
    private Spinner sDocType;
    private EditText etDocNumber;
    private TextView tvTitle;
    private Switch swLegalTerms;
    private TextView tvLegalTerms;
    MenuLegalScreenLayout menuLegalScreenLayout;
    private Button bOk;
    private Button bCancel;
    /**
     * Replaced on each OK press; showSentScreen reads the e-mail back from whatever object was
     * last sent.
     */
    NEOLPasswordReset passwordReset = new NEOLPasswordReset();
    // control var
    private boolean waitingForResponse = false;

    public LgnForgottenScreenLayout(BaseLayoutActivity baseLayoutActivity) {
        super(baseLayoutActivity);
    }

    @Override
    protected int getXMLToInflate() {
        return R.layout.lay_screen_lgn_forgotten;
    }

    @Override
    protected void onRestoreData(Bundle arg0) {

    }

    @Override
    protected void onSaveData(Bundle arg0) {

    }

    @Override
    protected void initBaseLayouts() {

    }

    @Override
    protected void initViews() {
        etEMail = (EditText) view.findViewById(R.id.etEmail);
        sDocType = (Spinner) view.findViewById(R.id.sDocType);
        etDocNumber = (EditText) view.findViewById(R.id.etDocNumber);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        swLegalTerms = (Switch) view.findViewById(R.id.swLegalTerms);
        tvLegalTerms = (TextView) view.findViewById(R.id.tvLegalTerms);
        bOk = (Button) view.findViewById(R.id.bOk);
        bCancel = (Button) view.findViewById(R.id.bCancel);

        // Both start off, so OK can only become enabled through formCompleted once the listeners
        // are attached.
        swLegalTerms.setChecked(false);
        bOk.setEnabled(false);

        initDocType();
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        etEMail.addTextChangedListener(textWatcher);
        etDocNumber.addTextChangedListener(textWatcher);
        swLegalTerms.setOnCheckedChangeListener(checkedChangeListener);
        bOk.setOnClickListener(singleClickListener);
        // findViewById gives null when the inflated layout has no bCancel, so the listener is
        // attached only where the button exists.
        if(bCancel != null) {
            bCancel.setOnClickListener(singleClickListener);
        }
        tvLegalTerms.setOnClickListener(singleClickListener);
    }

    @Override
    protected void init() {
        LgnMainScreenLayout parent = (LgnMainScreenLayout) findBaseLayoutParentByName(LgnMainScreenLayout.class);
        // Phones put the title on the parent's bar; tablets write it into tvTitle when that view
        // is present.
        if (!PhoneUtils.isTablet(getBaseLayoutActivity())) {
            parent.setBarTitle(getString(R.string.FORGOTTEN_PASSWORD_TITLE), true);
        }else{
            if(tvTitle != null){
                tvTitle.setText(getString(R.string.FORGOTTEN_PASSWORD_TITLE));
            }
        }
    }

    @Override
    public void click(View v) {

    }

    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.bOk) {
                // Only the e-mail format is checked here; the document number was only required to
                // be non-empty for OK to be enabled.
                if (validateFields()) {
                    passwordReset = new NEOLPasswordReset();
                    passwordReset.setEmail(etEMail.getText().toString().trim());
                    passwordReset.setDocumentType(getDocTypeID());
                    passwordReset.setDocumentNumber(etDocNumber.getText().toString().trim());

                    getBaseLayoutActivity().showLoading();
                    ServiceManager.launchRecoverPasswordService(getBaseLayoutActivity(), INTENT_FILTER_NAME, passwordReset);
                    // Set after launching, so the next broadcast is treated as this request's
                    // reply.
                    waitingForResponse = true;
                }
            } else if (id == R.id.tvLegalTerms) {
                showLegalTermsScreen();
            } else if (id == R.id.bCancel) {
                LgnMainScreenLayout parent = (LgnMainScreenLayout) findBaseLayoutParentByName(LgnMainScreenLayout.class);
                parent.closeDialog();
            }
        }
    };

    /**
     * Maps the spinner position to the code sent to the service, e.g. position 1 gives "P"; 0
     * gives "I", while 2 and any other position fall to "C".
     */
    private String getDocTypeID() {
        String ret;
        switch (sDocType.getSelectedItemPosition()) {
            case 0:
                ret = "I";
                break;
            case 1:
                ret = "P";
                break;
            case 2:
            default:
                ret = "C";
        }
        return ret;
    }

    @Override
    protected boolean keyPressed(int arg0, KeyEvent arg1) {
        return false;
    }

    @Override
    protected void broadcastMessageReceived(Context context, Intent intent, Bundle resultData) {
        if (waitingForResponse) {
            // Cleared first so that a second broadcast for the same request is ignored.
            waitingForResponse = false;
            String callService = resultData.getString("serviceName");
            Response restResponse = resultData.getParcelable("response");
            // Loading is hidden before any branching, so every path, including replies for another
            // service, removes it.
            getBaseLayoutActivity().hideLoading();
            if (callService.equalsIgnoreCase("recoverPassword")) {
                // A 200 code only means the call came back; an application-level error can still
                // sit in the first returned object.
                if (restResponse.getErrorCode() == 200) {
                    // CHECK UPDATE
                    if (UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), restResponse)) {
                        // When UpdateCheck reports an update, handling stops here and the sent
                        // screen is not shown.
                        return;
                    }
                    // Success unless there is a first object with a non-null error code; for
                    // example an empty object list, or an object whose getErrorCode() is null,
                    // both lead to the sent screen.
                    if (restResponse.getObjects() == null || restResponse.getObjects().isEmpty() || restResponse.getObjects().get(0) == null || ((NEOLPasswordRecoverResponse) restResponse.getObjects().get(0)).getErrorCode() == null) {
                        showSentScreen();
                    } else {
                        // A non-empty error description from the service is shown as is; otherwise
                        // the generic unexpected-error message is used.
                        if (restResponse.getObjects() != null && (NEOLPasswordRecoverResponse) restResponse.getObjects().get(0) != null && ((NEOLPasswordRecoverResponse) restResponse.getObjects().get(0)).getErrorDescription() != null && ((NEOLPasswordRecoverResponse) restResponse.getObjects().get(0)).getErrorDescription().length() > 0) {
                            ((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_RECUPERAR_CONTRASENA), getResources().getString(R.string.ANALYTICS_SERVICE_RECUPERAR_CONTRASENA), String.valueOf(restResponse.getErrorCode()), (((NEOLPasswordRecoverResponse) restResponse.getObjects().get(0)).getErrorDescription()));
                            AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT),
                                    ((NEOLPasswordRecoverResponse) restResponse.getObjects().get(0)).getErrorDescription());
                        } else {
                            ((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_RECUPERAR_CONTRASENA), getResources().getString(R.string.ANALYTICS_SERVICE_RECUPERAR_CONTRASENA), String.valueOf(restResponse.getErrorCode()), null);
                            AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT),
                                    getString(R.string.MSG_ERROR_UNEXPECTED));
                        }
                    }
                } else {
                    // For non-200 codes the device's connectivity picks the message; only the
                    // online case sends error analytics.
                    if (ServiceManager.isOnline(getBaseLayoutActivity())) {
                        ((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_RECUPERAR_CONTRASENA), getResources().getString(R.string.ANALYTICS_SERVICE_RECUPERAR_CONTRASENA), String.valueOf(restResponse.getErrorCode()), null);
                        AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT),
                                getString(R.string.MSG_ERROR_UNEXPECTED));
                    } else
                        AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT),
                                getString(R.string.NO_INTERNET));
                }
            }
        }
    }

    protected void initDocType() {
        sDocType.setAdapter(spinAdap);
    }

    // ---------------
    // ADAPTERS & RELATED SHIT
    // ---------------
    SpinnerAdapter spinAdap = new SpinnerAdapter() {
        // Read once when the adapter is created; getCount, getItem and both view methods all index
        // into this fixed array.
        String[] data = getBaseLayoutActivity().getResources().getStringArray(R.array.doc_type);

        // Observers are never stored, since the array never changes after creation.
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
            // A recycled row is reused as is; only the typeface and text are set again for the new
            // position.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.tv_spinner_item, null);
            }
            TextManager.applyTypeFace(getBaseLayoutActivity(),
                    (TextView) convertView.findViewById(R.id.textSpin1),
                    0);
            ((TextView) convertView.findViewById(R.id.textSpin1))
                    .setText(data[position]);
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, matching hasStableIds returning false.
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
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            // The open list uses its own row layout, whose CheckedTextView under
            // android.R.id.text1 receives the same typeface and text.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ctv_spinner_dropdown_item, null);
            }
            TextManager.applyTypeFace(getBaseLayoutActivity(),
                    (CheckedTextView) convertView
                            .findViewById(android.R.id.text1),
                    0);
            ((CheckedTextView) convertView.findViewById(android.R.id.text1))
                    .setText(data[position]);
            return convertView;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to either field resets both fields through turnGray, then re-evaluates
            // whether OK may be enabled.
            resetFieldsColor();
            formCompleted();
        }
    };

    private Switch.OnCheckedChangeListener checkedChangeListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Toggling the terms switch re-runs the same enable check as typing.
            formCompleted();
        }
    };


    /**
     * Passes the trimmed address that was sent, not the current contents of the field.
     */
    private void showSentScreen() {
        // show mail sent layout
        LgnEmailSentScreenLayout lgnEmailSentScreenLayout = new LgnEmailSentScreenLayout(getBaseLayoutActivity(), getString(R.string.FORGOTTEN_PASSWORD_TITLE), passwordReset.getEmail());
        replaceLayout(lgnEmailSentScreenLayout);
    }

    private void showLegalTermsScreen(){
        menuLegalScreenLayout = new MenuLegalScreenLayout(getBaseLayoutActivity(), true, 1);
        // On tablets the legal layout is resumed directly; on phones it replaces this form.
        if(PhoneUtils.isTablet(getBaseLayoutActivity())){
            menuLegalScreenLayout.resume();
        }else {
            replaceLayout(menuLegalScreenLayout);
        }
    }

    private void resetFieldsColor(){
        FormValidation.turnGray(etEMail);
        FormValidation.turnGray(etDocNumber);
    }
    private void formCompleted(){
        // OK is enabled only when both text fields are non-empty and the legal terms switch is on;
        // any other combination disables it.
        if(fieldsAreFilled() && swLegalTerms.isChecked()){
            bOk.setEnabled(true);
        }else{
            bOk.setEnabled(false);
        }
    }

    private boolean fieldsAreFilled(){
        return !FormValidation.isEmpty(etEMail) && !FormValidation.isEmpty(etDocNumber);
    }

    private boolean validateFields(){
        boolean correct;
        // Fields are reset before checking, so only the current validation result affects them.
        resetFieldsColor();
        // Only the e-mail field is validated; a failure shows one generic incorrect-field alert
        // and stops the request.
        correct = FormValidation.mailIsCorrect(etEMail);
        if(!correct){
            AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT),
                    getString(R.string.ERROR_INCORRECT_FIELD));
        }
        return correct;
    }


}
