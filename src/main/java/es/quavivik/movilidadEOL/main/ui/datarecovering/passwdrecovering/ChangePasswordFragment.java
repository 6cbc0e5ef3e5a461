/*
 * Lets the user set a new password for a recovery flow identified by a token and flow id taken
 * from the fragment arguments. Every edit in the new or repeat field restyles that field and
 * reruns validatePasswords, which sets or clears the field errors and decides whether the save
 * button is enabled. Save passes the flow id, token and new password to AccountViewModel; its
 * password response opens a success dialog that closes the flow, its primary response a generic
 * error dialog. Views come from an id cache emptied in onDestroyView, while the two visibility
 * flags outlive the view and are reapplied by updateTransformations.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.viewmodel.AccountViewModel;
import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker;
import es.quavivik.movilidadEOL.binding.ChangePasswordLoginBinding;
import es.quavivik.movilidadEOL.components.EditTextWithError;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The host activity is expected to implement PasswordRecoveryMarker or RecoverPasswordNavigator;
 * every path that closes the flow goes through the navigator and does nothing while it is null.
 */
public final class ChangePasswordFragment extends Fragment {
    private AccountViewModel viewModel;
    private RecoverPasswordNavigator closeListener;
    /**
     * Replaced from the navigation arguments in onViewCreated; when the fragment has no arguments
     * they keep these initial values and are still passed to changePassword.
     */
    private String token = "";
    private String flowId = "";
    /**
     * Whether each field shows its text in clear; both start false, change only in the eye
     * toggles, and are read by updateTransformations to restore the state when the view is
     * rebuilt.
     */
    private boolean newPasswordVisible;
    private boolean repeatPasswordVisible;
    private PasswordRecoveryMarker attachListener;
    private ChangePasswordLoginBinding binding;
    /**
     * Maps a view id to the view found in the current hierarchy; created lazily and emptied when
     * the view is destroyed.
     */
    private HashMap viewCache;
    /**
     * Reads the new-password text at the moment of the click; updateSaveButton keeps the button
     * enabled only while validatePasswords returns true.
     */
    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewModel.changePassword(flowId, token,
                    ((EditTextWithError) findCachedViewById(ResourceIds.etNewPassword)).getText());
        }
    };

    /**
     * Keeps a field's look in step with its content: a non-empty field gets letter spacing 0.2
     * when masked and 0 when shown, and its eye icon becomes visible; an empty field gets spacing
     * 0 and its eye icon is made INVISIBLE rather than GONE, so it still takes up its space.
     */
    private final void updatePasswordFieldStyle(EditText editTextPassword) {
        ImageView view;
        boolean isEmpty = true;
        if (editTextPassword.getText().length() != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            TransformationMethod transformationMethod = editTextPassword.getTransformationMethod();
            // Identity test against the shared singleton, the same instance every masking call in
            // this class installs; any other method, including HideReturnsTransformationMethod,
            // counts as shown.
            if (transformationMethod == PasswordTransformationMethod.getInstance()) {
                editTextPassword.setLetterSpacing(0.2f);
            } else {
                editTextPassword.setLetterSpacing(0.0f);
            }
            EditText editText = (EditText) ((EditTextWithError) findCachedViewById(ResourceIds.etNewPassword)).getInnerEditText(ResourceIds.etConfigurable);
            // Picks the icon by reference: only the inner EditText of etNewPassword maps to
            // ivEyePassword, and any other field maps to the repeat icon.
            if (editTextPassword == editText) {
                view = (AppCompatImageView) findCachedViewById(ResourceIds.ivEyePassword);
            } else {
                view = (AppCompatImageView) findCachedViewById(ResourceIds.ivRepeatEyePassword);
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        editTextPassword.setLetterSpacing(0.0f);
        EditText editText2 = (EditText) ((EditTextWithError) findCachedViewById(ResourceIds.etNewPassword)).getInnerEditText(ResourceIds.etConfigurable);
        if (editTextPassword == editText2) {
            view = (AppCompatImageView) findCachedViewById(ResourceIds.ivEyePassword);
        } else {
            view = (AppCompatImageView) findCachedViewById(ResourceIds.ivRepeatEyePassword);
        }
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * The navigator is read when the click happens, so if none was attached the click does
     * nothing.
     */
    private final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecoverPasswordNavigator navigator = closeListener;
                if (navigator != null) {
                    navigator.close();
                }
            }
        };
    }

    /**
     * Called after every text change in either field, so the enabled state and the error messages
     * set by validatePasswords are refreshed on each keystroke.
     */
    private final void updateSaveButton() {
        Button button = (Button) findCachedViewById(ResourceIds.btSave);
        button.setEnabled(validatePasswords());
    }

    /**
     * Must run once the view exists, because every lookup goes through findCachedViewById, which
     * returns null without a root view. Each watcher is built with the inner EditText of its own
     * wrapper, so afterTextChanged restyles the field that changed.
     */
    private final void setupListeners() {
        EditTextWithError editTextWithError = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
        EditTextWithError editTextWithError2 = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
        EditText editText = (EditText) editTextWithError2.getInnerEditText(ResourceIds.etConfigurable);
        editTextWithError.setTextWatcher(createPasswordWatcher(editText));
        EditTextWithError editTextWithError3 = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
        EditTextWithError editTextWithError4 = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
        EditText editText2 = (EditText) editTextWithError4.getInnerEditText(ResourceIds.etConfigurable);
        editTextWithError3.setTextWatcher(createPasswordWatcher(editText2));
        EditTextWithError editTextWithError5 = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
        editTextWithError5.initialize();
        ((AppCompatImageView) findCachedViewById(ResourceIds.ivClose)).setOnClickListener(createCloseClickListener());
        ((Button) findCachedViewById(ResourceIds.btSave)).setOnClickListener(this.saveClickListener);
        ((AppCompatImageView) findCachedViewById(ResourceIds.ivEyePassword)).setOnClickListener(createToggleNewPasswordListener());
        ((AppCompatImageView) findCachedViewById(ResourceIds.ivRepeatEyePassword)).setOnClickListener(createToggleRepeatPasswordListener());
    }

    /**
     * Both observers are bound to the view lifecycle owner, so they are removed when the view is
     * destroyed and a rebuilt view registers fresh ones without doubling up.
     */
    private final void observeViewModel() {
        SingleLiveEvent<NEOLBaseResponse> passwordResponse;
        SingleLiveEvent<NEOLBaseResponse> primaryResponse;
        AccountViewModel accountViewModel = this.viewModel;
        passwordResponse = accountViewModel.getPasswordResponse();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        passwordResponse.observe(viewLifecycleOwner, new Observer<NEOLBaseResponse>() {
            @Override
            public void onChanged(NEOLBaseResponse baseResponse) {
                // A non-null password response counts as success: the confirmation screen is
                // tracked, any open dialog is dismissed, and a dialog is built whose accept button
                // tracks the acceptance and then closes the flow.
                if (baseResponse != null) {
                    AdobeLoginTracker.instance.trackRecoverPassConfirmationScreen(ChangePasswordFragment.this.getContext());
                    DialogState.Dialogs dialogs = DialogState.instance;
                    dialogs.dismissCurrent();
                    List buttons = new ArrayList();
                    String string = ChangePasswordFragment.this.getResources().getString(R.string.ACCEPT);
                    View.OnClickListener acceptClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AdobeLoginTracker.instance.trackPasswordModifiedAccept(ChangePasswordFragment.this.getContext());
                            RecoverPasswordNavigator navigator = closeListener;
                            if (navigator != null) {
                                navigator.close();
                            }
                        }
                    };
                    buttons.add(new DialogButton(string, R.style.facebookText, R.drawable.white_button_background, acceptClickListener, false));
                    String string2 = ChangePasswordFragment.this.getResources().getString(R.string.PASSWORD_MODIFIED_DESCRIPTION);
                    SpannableString spannableString = new SpannableString(string2);
                    int boldStart = string2.indexOf("", 0);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), boldStart, string2.indexOf("", 0) + 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Given to the dialog as its separate close handler; it closes the flow like
                    // accept but skips the acceptance tracking.
                    View.OnClickListener createCloseClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RecoverPasswordNavigator navigator = closeListener;
                            if (navigator != null) {
                                navigator.close();
                            }
                        }
                    };
                    // Switches the status bar to the blue colour with the flag true while the
                    // success dialog shows; without both an activity and a context this step is
                    // skipped.
                    FragmentActivity activity = ChangePasswordFragment.this.getActivity();
                    if (activity != null) {
                        Context context3 = ChangePasswordFragment.this.getContext();
                        if (context3 != null) {
                            SystemUtils.INSTANCE.setStatusBarAppearance(activity, context3, R.color.blueFacebook, true);
                        }
                    }
                    dialogs.showSpannableDialog(ChangePasswordFragment.this.getContext(),
                            ChangePasswordFragment.this.getResources().getString(R.string.PASSWORD_MODIFIED_TITLE),
                            spannableString, buttons, createCloseClickListener);
                }
            }
        });
        AccountViewModel accountViewModel2 = this.viewModel;
        primaryResponse = accountViewModel2.getPrimaryResponse();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        primaryResponse.observe(viewLifecycleOwner2, new Observer<NEOLBaseResponse>() {
            @Override
            public void onChanged(NEOLBaseResponse baseResponse) {
                // Any non-null primary response is shown as the generic error; the error code is
                // tracked only when the response carries one.
                if (baseResponse != null) {
                    String errorCode = baseResponse.getErrorCode();
                    if (errorCode != null) {
                        AdobeLoginTracker.instance.trackPasswordChangeError(ChangePasswordFragment.this.getContext(), errorCode);
                    }
                    List buttons = new ArrayList();
                    Context context = ChangePasswordFragment.this.getContext();
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            String string = resources.getString(R.string.ACCEPT);
                            if (string != null) {
                                // Accept only dismisses the current dialog through the shared
                                // DismissClickListener, leaving the user on this screen to try
                                // again.
                                buttons.add(new DialogButton(string, R.style.pinkButtonLoginText, R.drawable.white_button_background, DismissClickListener.instance, false));
                            }
                        }
                    }
                    // The error dialog appears only when a context and the description string are
                    // available; without a context nothing is shown.
                    Context context3 = ChangePasswordFragment.this.getContext();
                    if (context3 != null) {
                        Resources resources2 = context3.getResources();
                        if (resources2 != null) {
                            String string2 = resources2.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                            if (string2 != null) {
                                DialogState.Dialogs dialogs = DialogState.instance;
                                Context context4 = ChangePasswordFragment.this.getContext();
                                Context titleContext = ChangePasswordFragment.this.getContext();
                                Resources resources3;
                                String string3;
                                // The title falls back to null if the context is gone by this
                                // point, and showError still receives the description and buttons.
                                if (titleContext != null && (resources3 = titleContext.getResources()) != null) {
                                    string3 = resources3.getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                                } else {
                                    string3 = null;
                                }
                                dialogs.showError(context4, string3, string2, buttons);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reapplies masking from the visibility flags: a field is shown in clear only when its flag is
     * true and it has text, otherwise it is masked. Styling runs first, so spacing and icon
     * visibility follow the transformation each field had before this call. Example:
     * newPasswordVisible true with an empty new field leaves that field masked.
     */
    private final void updateTransformations() {
        EditTextWithError editTextWithError = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
        EditText editText = (EditText) editTextWithError.getInnerEditText(ResourceIds.etConfigurable);
        updatePasswordFieldStyle(editText);
        EditTextWithError editTextWithError2 = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
        EditText editText2 = (EditText) editTextWithError2.getInnerEditText(ResourceIds.etConfigurable);
        updatePasswordFieldStyle(editText2);
        EditText editText3;
        TransformationMethod newPasswordMethod;
        if (this.newPasswordVisible && ((EditTextWithError) findCachedViewById(ResourceIds.etNewPassword)).getText().length() != 0) {
            EditTextWithError editTextWithError3 = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
            editText3 = (EditText) editTextWithError3.getInnerEditText(ResourceIds.etConfigurable);
            newPasswordMethod = HideReturnsTransformationMethod.getInstance();
        } else {
            EditTextWithError editTextWithError3 = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
            editText3 = (EditText) editTextWithError3.getInnerEditText(ResourceIds.etConfigurable);
            newPasswordMethod = PasswordTransformationMethod.getInstance();
        }
        editText3.setTransformationMethod(newPasswordMethod);
        // The early return after showing the repeat field means the masking below runs only when
        // the flag is false or the field is empty.
        if (this.repeatPasswordVisible) {
            EditTextWithError etRepeatNewPassword = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
            EditText editText4 = (EditText) etRepeatNewPassword.getInnerEditText(ResourceIds.etConfigurable);
            if (editText4.getText().toString().length() != 0) {
                EditTextWithError editTextWithError6 = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
                EditText editText6 = (EditText) editTextWithError6.getInnerEditText(ResourceIds.etConfigurable);
                editText6.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                return;
            }
        }
        EditTextWithError editTextWithError7 = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
        EditText editText7 = (EditText) editTextWithError7.getInnerEditText(ResourceIds.etConfigurable);
        editText7.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Toggles the new field between masked and shown: it flips newPasswordVisible, swaps the
     * transformation, sets ic_eye when masked and ic_eye_hide when shown, and applies the same 0.2
     * or 0 spacing that updatePasswordFieldStyle uses. Example: with the flag true the field
     * becomes masked, the icon ic_eye, spacing 0.2 and the flag false.
     */
    private final View.OnClickListener createToggleNewPasswordListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText;
                float letterSpacing;
                if (newPasswordVisible) {
                    EditTextWithError editTextWithError = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
                    EditText editText1 = (EditText) editTextWithError.getInnerEditText(ResourceIds.etConfigurable);
                    editText1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    AppCompatImageView eyeIcon = (AppCompatImageView) findCachedViewById(ResourceIds.ivEyePassword);
                    Context context = getContext();
                    eyeIcon.setImageDrawable(context != null ? ContextCompat.getDrawable(context, R.drawable.ic_eye) : null);
                    newPasswordVisible = false;
                    EditTextWithError editTextWithError2 = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
                    editText = (EditText) editTextWithError2.getInnerEditText(ResourceIds.etConfigurable);
                    letterSpacing = 0.2f;
                } else {
                    EditTextWithError editTextWithError = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
                    EditText editText1 = (EditText) editTextWithError.getInnerEditText(ResourceIds.etConfigurable);
                    editText1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    AppCompatImageView eyeIcon = (AppCompatImageView) findCachedViewById(ResourceIds.ivEyePassword);
                    Context context = getContext();
                    eyeIcon.setImageDrawable(context != null ? ContextCompat.getDrawable(context, R.drawable.ic_eye_hide) : null);
                    newPasswordVisible = true;
                    EditTextWithError editTextWithError2 = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
                    editText = (EditText) editTextWithError2.getInnerEditText(ResourceIds.etConfigurable);
                    letterSpacing = 0.0f;
                }
                // The cursor is moved to the end of the text after the transformation swap, so
                // typing continues after the last character.
                editText.setLetterSpacing(letterSpacing);
                EditTextWithError newPassword = (EditTextWithError) findCachedViewById(ResourceIds.etNewPassword);
                ((EditText) newPassword.getInnerEditText(ResourceIds.etConfigurable))
                        .setSelection(((EditTextWithError) findCachedViewById(ResourceIds.etNewPassword)).getText().length());
            }
        };
    }

    /**
     * Mirrors the new-password toggle for the repeat field, using repeatPasswordVisible and
     * ivRepeatEyePassword.
     */
    private final View.OnClickListener createToggleRepeatPasswordListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText;
                float letterSpacing;
                if (repeatPasswordVisible) {
                    EditTextWithError editTextWithError = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
                    EditText editText1 = (EditText) editTextWithError.getInnerEditText(ResourceIds.etConfigurable);
                    editText1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    AppCompatImageView eyeIcon = (AppCompatImageView) findCachedViewById(ResourceIds.ivRepeatEyePassword);
                    Context context = getContext();
                    eyeIcon.setImageDrawable(context != null ? ContextCompat.getDrawable(context, R.drawable.ic_eye) : null);
                    repeatPasswordVisible = false;
                    EditTextWithError editTextWithError2 = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
                    editText = (EditText) editTextWithError2.getInnerEditText(ResourceIds.etConfigurable);
                    letterSpacing = 0.2f;
                } else {
                    EditTextWithError editTextWithError = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
                    EditText editText1 = (EditText) editTextWithError.getInnerEditText(ResourceIds.etConfigurable);
                    editText1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    AppCompatImageView eyeIcon = (AppCompatImageView) findCachedViewById(ResourceIds.ivRepeatEyePassword);
                    Context context = getContext();
                    eyeIcon.setImageDrawable(context != null ? ContextCompat.getDrawable(context, R.drawable.ic_eye_hide) : null);
                    repeatPasswordVisible = true;
                    EditTextWithError editTextWithError2 = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
                    editText = (EditText) editTextWithError2.getInnerEditText(ResourceIds.etConfigurable);
                    letterSpacing = 0.0f;
                }
                editText.setLetterSpacing(letterSpacing);
                EditTextWithError repeatPassword = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
                EditText repeatText = (EditText) repeatPassword.getInnerEditText(ResourceIds.etConfigurable);
                EditTextWithError repeatPassword2 = (EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword);
                EditText repeatText2 = (EditText) repeatPassword2.getInnerEditText(ResourceIds.etConfigurable);
                repeatText.setSelection(repeatText2.getText().length());
            }
        };
    }

    /**
     * Only afterTextChanged acts; the captured EditText decides which field and which eye icon
     * updatePasswordFieldStyle updates.
     */
    private final TextWatcher createPasswordWatcher(final EditText editTextPassword) {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updatePasswordFieldStyle(editTextPassword);
                updateSaveButton();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
    }

    /**
     * Returns true only when the new password is non-empty, passes both Validator checks and
     * equals the repeat text. Each outcome also sets the field errors: empty clears both; failing
     * a check puts SECURE_PASSWORD on the new field and clears the repeat field; a mismatch puts
     * PASSWORD_DOESNT_MATCH on the repeat field and clears the new field. Example: a valid, strong
     * new password with a repeat that differs by one character takes the mismatch branch and
     * returns false.
     */
    private final boolean validatePasswords() {
        int fieldId = ResourceIds.etNewPassword;
        // An empty new field clears the repeat error here and the new field's error below, then
        // returns false.
        if (((EditTextWithError) findCachedViewById(fieldId)).getText().length() == 0) {
            ((EditTextWithError) findCachedViewById(ResourceIds.etRepeatNewPassword)).clearError();
        } else {
            Validator validator = Validator.INSTANCE;
            if (validator.isValidPassword(((EditTextWithError) findCachedViewById(fieldId)).getText())
                    && validator.isStrongPassword(((EditTextWithError) findCachedViewById(fieldId)).getText())) {
                String text = ((EditTextWithError) findCachedViewById(fieldId)).getText();
                int repeatFieldId = ResourceIds.etRepeatNewPassword;
                // Compared with equals, so case and whitespace must match exactly.
                if (text.equals(((EditTextWithError) findCachedViewById(repeatFieldId)).getText())) {
                    ((EditTextWithError) findCachedViewById(fieldId)).clearError();
                    ((EditTextWithError) findCachedViewById(repeatFieldId)).clearError();
                    return true;
                }
                EditTextWithError editTextWithError = (EditTextWithError) findCachedViewById(repeatFieldId);
                String string = getResources().getString(R.string.PASSWORD_DOESNT_MATCH);
                editTextWithError.setError(string);
            } else {
                EditTextWithError editTextWithError = (EditTextWithError) findCachedViewById(fieldId);
                String string = getResources().getString(R.string.SECURE_PASSWORD);
                editTextWithError.setError(string);
                // Switched so the shared clear below targets the repeat field and leaves the error
                // just set on the new field.
                fieldId = ResourceIds.etRepeatNewPassword;
            }
        }
        // Clears the new password field, or the repeat field when the new password is not secure
        ((EditTextWithError) findCachedViewById(fieldId)).clearError();
        return false;
    }

    /**
     * Stores the host in at most one field: the navigator check runs only when the context is not
     * a PasswordRecoveryMarker.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PasswordRecoveryMarker) {
            this.attachListener = (PasswordRecoveryMarker) context;
        } else if (context instanceof RecoverPasswordNavigator) {
            this.closeListener = (RecoverPasswordNavigator) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // itself.
        ChangePasswordLoginBinding inflate = ChangePasswordLoginBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops lookups from returning views of the destroyed hierarchy once a
        // new view is created.
        clearCachedViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order matters here: the view model must exist before observeViewModel, and view lookups work
     * because getView already returns the root from onCreateView. The view model is scoped to this
     * fragment, so its responses reach only this instance.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Bundle it = arguments;
            ChangePasswordFragmentArgs fromBundle = ChangePasswordFragmentArgs.fromBundle(it);
            String token2 = fromBundle.getToken();
            this.token = token2;
            ChangePasswordFragmentArgs fromBundle2 = ChangePasswordFragmentArgs.fromBundle(it);
            String flowId2 = fromBundle2.getFlowId();
            this.flowId = flowId2;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context context = getContext();
            if (context != null) {
                // Sets a white status bar with the flag false for the form; the success dialog
                // later switches it to blue.
                SystemUtils.INSTANCE.setStatusBarAppearance(activity, context, R.color.white, false);
            }
        }
        updateTransformations();
        setupListeners();
        observeViewModel();
        super.onViewCreated(view, savedInstanceState);
    }

    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id, or finds it under the root view and caches it. Before the
     * view exists, or after it is gone, it returns null without caching, so callers that cast and
     * use the result must run only while the view is alive. A lookup that finds nothing stores
     * null, which counts as a miss next time, so the search runs again.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
