/*
 * Lets the signed-in user change either the email alias or the password, choosing the mode from
 * the navigation argument type, "USER_NICKNAME" or "USER_PASSWORD". onViewCreated reads the
 * arguments, shows the matching section and title, and wires text watchers. The watchers
 * revalidate the fields on every edit and enable the save button only when validation passes. It
 * then subscribes to the view model's results. Saving shows a loader and calls updateAlias or
 * changePassword; the observers dismiss the loader, log analytics, and then open OTP email
 * checking, store the new credentials or show an error dialog. Views are looked up by id through a
 * per-view cache that onDestroyView empties.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.binding.EditUserScreenBinding;
import es.quavivik.movilidadEOL.components.EditTextWithError;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.database.entity.CredentialEntity;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.StatusBarUtils;
import es.quavivik.movilidadEOL.utils.Validator;
import es.quavivik.movilidadEOL.utils.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * A simple [Fragment] subclass.
 */
public final class EditUserAccessFragment extends Fragment {

    /**
     * Inflated in onCreateView, where only its root is used; every other view is reached through
     * findCachedViewById instead.
     */
    private EditUserScreenBinding binding;
    /**
     * Set only in onAttach when the host implements DataAccessNavigator; every use below is
     * null-checked, so without such a host, navigation and the snackbar are skipped.
     */
    private DataAccessNavigator callback;
    /**
     * Read from the arguments and compared against "USER_NICKNAME" and "USER_PASSWORD" by the
     * title setup, listener setup, save click and analytics; it stays null when no arguments were
     * passed, and then neither mode matches.
     */
    private String accessType;
    private NEOLUserInfoResponse userInfo;
    private EditUserAccessViewModel viewModel;
    /**
     * Null until a successful alias save stores the response's flow id; every later save click
     * passes the most recently stored value to updateAlias.
     */
    private String flowId;
    /**
     * Starts empty so that saveUserCredentials receives an empty string rather than null when no
     * stored credential has been read yet.
     */
    private String currentNickname = "";
    /**
     * Receives the stored credential's password when the credentials observer fires.
     */
    private String currentPhone;
    private boolean isPasswordVisible;
    /**
     * Raw map from boxed view id to View, created lazily by findCachedViewById and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    /**
     * One instance is shared by both email fields, so typing in either reruns validateEmails over
     * both and sets btSave's enabled state from the result.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            ((Button) findCachedViewById(R.id.btSave)).setEnabled(validateEmails());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };

    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The loader replaces any open dialog before the request is sent. Only the request
            // matching accessType goes out; any other type sends nothing.
            Context context = getContext();
            if (context != null) {
                DialogState.Companion.showLoading(context);
            }
            // In alias mode the typed email goes out together with the last stored flowId, which
            // is null before any successful alias save.
            if ("USER_NICKNAME".equals(accessType)) {
                viewModel.updateAlias(flowId,
                        ((EditTextWithError) findCachedViewById(R.id.etEmail)).getText());
            } else if ("USER_PASSWORD".equals(accessType)) {
                viewModel.changePassword(
                        ((EditTextWithError) findCachedViewById(R.id.etNewPassword)).getText());
            }
        }
    };

    /**
     * Sets or clears the error on each email field and returns true only when both are non-empty,
     * both pass Validator.isValidEmail and both texts are equal.
     */
    private final boolean validateEmails() {
        boolean valid = false;

        // Both fields empty: old errors are cleared and false is returned with no message shown,
        // so the untouched form keeps save disabled without flagging anything.
        if (((EditTextWithError) findCachedViewById(R.id.etEmail)).getText().length() == 0 &&
                ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).getText().length() == 0) {
            if (((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).getText().length() == 0) {
                ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).clearError();
            }
            if (((EditTextWithError) findCachedViewById(R.id.etEmail)).getText().length() == 0) {
                ((EditTextWithError) findCachedViewById(R.id.etEmail)).clearError();
            }
            return valid;
        }

        // From here valid starts true and each failed check turns it false; errors are set per
        // field, so both fields can show a message at once.
        valid = true;
        // An empty field never counts as invalid here, so its error is cleared rather than set
        // while the user has typed only into the other field.
        if (!Validator.INSTANCE
                .isValidEmail(((EditTextWithError) findCachedViewById(R.id.etEmail)).getText())
                && ((EditTextWithError) findCachedViewById(R.id.etEmail)).getText().length() != 0) {

            EditTextWithError updatedEmailField =
                    (EditTextWithError) findCachedViewById(R.id.etEmail);

            String invalidEmailErrorMsg =
                    getResources().getString(R.string.UNIQUE_ID_EXTRA_INVALID_EMAIL);

            updatedEmailField.setError(invalidEmailErrorMsg);

            valid = false;
        } else {
            ((EditTextWithError) findCachedViewById(R.id.etEmail)).clearError();
        }

        if (!Validator.INSTANCE.isValidEmail(((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).getText())
                && ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).getText().length() != 0) {

            EditTextWithError repeatEmailField =
                    (EditTextWithError) findCachedViewById(R.id.etRepeatEmail);

            String errorMsg =
                    getResources().getString(R.string.UNIQUE_ID_EXTRA_INVALID_EMAIL);

            repeatEmailField.setError(errorMsg);

            valid = false;
        } else {
            ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).clearError();
        }

        if (!((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).getText().equals(((EditTextWithError) findCachedViewById(R.id.etEmail))
                .getText())) {
            String emailDoesntMatchErrorMsg = "";

            if (!Validator.INSTANCE.isValidEmail(((EditTextWithError) findCachedViewById(R.id.etEmail)).getText())
                    && ((EditTextWithError) findCachedViewById(R.id.etEmail)).getText().length() > 0) {
                emailDoesntMatchErrorMsg = getResources().getString(R.string.UNIQUE_ID_EXTRA_INVALID_EMAIL);
                ((EditTextWithError) findCachedViewById(R.id.etEmail))
                        .setError(emailDoesntMatchErrorMsg);
            } else if (!Validator.INSTANCE.isValidEmail(((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).getText())
                    && ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).getText().length() > 0) {
                emailDoesntMatchErrorMsg = getResources().getString(R.string.UNIQUE_ID_EXTRA_INVALID_EMAIL);
                ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail))
                        .setError(emailDoesntMatchErrorMsg);
            } else if (((EditTextWithError) findCachedViewById(R.id.etEmail)).getText().length() > 0 &&
                    ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).getText().length() > 0) {

                ((EditTextWithError) findCachedViewById(R.id.etEmail)).clearError();
                // The mismatch message is reserved for the case where neither field is malformed
                // and both are filled; it goes on the repeat field only, after the email field's
                // error is cleared.
                emailDoesntMatchErrorMsg = getResources().getString(R.string.EMAIL_DOESNT_MATCH);
                ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).setError(emailDoesntMatchErrorMsg);
            }

            // Mismatching emails are never valid
            valid = false;
        }
        return valid;
    }

    /**
     * Returns true only when both fields are non-empty, the new password is rated MEDIUM or
     * STRONG, and the two texts are equal. Every other path sets or clears field errors and
     * returns false.
     */
    private final boolean validatePasswords() {
        boolean valid = false;

        if (((EditTextWithError) findCachedViewById(R.id.etNewPassword)).getText().length() == 0 &&
                ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).getText().length() == 0) {
            ((EditTextWithError) findCachedViewById(R.id.etNewPassword)).clearError();
            ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).clearError();

            return valid;
        }

        if (((EditTextWithError) findCachedViewById(R.id.etNewPassword)).getText().length() > 0) {
            if (((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).getText().length() > 0) {

                // When both fields are filled, only the new password's strength is rated; the
                // repeat field's error depends solely on whether it matches.
                switch (Validator.INSTANCE
                        .evaluatePasswordStrength(((EditTextWithError) findCachedViewById(R.id.etNewPassword))
                        .getText())) {

                    // A WEEK password is rejected outright, but the repeat field is still checked,
                    // so the format error and the mismatch error can show together.
                    case WEEK: {
                        String passwordInvalidErrorMsg =
                                getResources().getString(R.string.INVALID_FORMAT);
                        ((EditTextWithError) findCachedViewById(R.id.etNewPassword)).setError(passwordInvalidErrorMsg);

                        if (!((EditTextWithError) findCachedViewById(R.id.etNewPassword)).getText()
                                .equals(((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).getText())) {

                            String passwordsDontMatchErrorMsg =
                                    getResources().getString(R.string.PASSWORD_DOESNT_MATCH);

                            ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword))
                                    .setError(passwordsDontMatchErrorMsg);
                        } else {
                            ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).clearError();
                        }
                        return valid;
                    }

                    case MEDIUM:
                    case STRONG: {
                        // Valid password, check if matches the confirmation
                        ((EditTextWithError) findCachedViewById(R.id.etNewPassword)).clearError();
                        if (!((EditTextWithError) findCachedViewById(R.id.etNewPassword)).getText()
                                .equals(((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).getText())) {

                            String passwordsDontMatchErrorMsg =
                                    getResources().getString(R.string.PASSWORD_DOESNT_MATCH);
                            ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword))
                                    .setError(passwordsDontMatchErrorMsg);

                            valid = false;
                        } else {
                            ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).clearError();
                            valid = true;
                        }
                        return valid;
                    }

                    default:
                        // An enum constant not covered by the cases throws instead of returning a
                        // result.
                        throw new NoWhenBranchMatchedException();
                }
            }

            // Only the new password has been typed
            switch (Validator.INSTANCE
                    .evaluatePasswordStrength(((EditTextWithError) findCachedViewById(R.id.etNewPassword))
                    .getText())) {
                // Only the new password has text, so the repeat field's error is cleared and only
                // the new field's format error can remain.
                case WEEK: {
                    String passwordInvalidErrorMsg = getResources().getString(R.string.INVALID_FORMAT);
                    ((EditTextWithError) findCachedViewById(R.id.etNewPassword))
                            .setError(passwordInvalidErrorMsg);

                    ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).clearError();
                    break;
                }
                // When only the new password is typed and it is strong enough, INVALID_FORMAT is
                // placed on the still-empty repeat field; valid stays false.
                case MEDIUM:
                case STRONG:
                    ((EditTextWithError) findCachedViewById(R.id.etNewPassword)).clearError();

                    ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword))
                            .setError(getResources().getString(R.string.INVALID_FORMAT));
                    break;
                default:
                    break;
            }
            return valid;
        }

        // Only the repeated password has been typed
        switch (Validator.INSTANCE
                .evaluatePasswordStrength(((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword))
                .getText())) {
            // Only the repeat field has text, so its own strength is rated. A weak value flags the
            // repeat field, and a strong one flags the empty new-password field with
            // INVALID_FORMAT.
            case WEEK:
                ((EditTextWithError) findCachedViewById(R.id.etNewPassword)).clearError();

                ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword))
                        .setError(getResources().getString(R.string.INVALID_FORMAT));
                break;
            case MEDIUM:
            case STRONG:
                ((EditTextWithError) findCachedViewById(R.id.etNewPassword))
                        .setError(getResources().getString(R.string.INVALID_FORMAT));

                ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).clearError();
                break;
            default:
                break;
        }
        return valid;
    }

    /**
     * Runs after every edit of either password field. tvPasswordInfo is shared by both fields, so
     * its visibility follows whichever field changed last: emptying one hides it even when the
     * other still has text.
     */
    private final void updatePasswordStyle(EditText editText, AppCompatImageView eyeIcon) {
        // Check if password field is empty or not
        if (viewModel.isEditTextEmpty(editText)) {
            editText.setLetterSpacing(0f);
            eyeIcon.setVisibility(View.GONE); // Hide eye icon if empty
            ((TextView) findCachedViewById(R.id.tvPasswordInfo)).setVisibility(View.GONE); // Hide info if empty
        } else {
            ((TextView) findCachedViewById(R.id.tvPasswordInfo)).setVisibility(View.VISIBLE); // Show info if not empty

            // Identity comparison with the singleton instance; masked text gets 0.2 letter spacing
            // to spread the dots, and revealed or otherwise transformed text gets none.
            if (editText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                editText.setLetterSpacing(0.2f); // increase spacing between hidden characters
            } else {
                editText.setLetterSpacing(0f); // Display the text as is
            }
            eyeIcon.setVisibility(View.VISIBLE); // Show eye icon
            isPasswordVisible = true;
        }
    }

    /**
     * Needs accessType to be read first. In alias mode both email fields share textWatcher; in
     * password mode each field gets its own watcher and eye toggle, bound to its inner
     * etConfigurable EditText and its own eye icon. Each field is given its watcher before
     * initTextWatcher is called. Save and back listeners are attached in every mode.
     */
    private final void setupListeners() {

        if ("USER_NICKNAME".equals(accessType)) {
            ((EditTextWithError) findCachedViewById(R.id.etEmail)).setTextWatcher(textWatcher);
            ((EditTextWithError) findCachedViewById(R.id.etEmail)).initTextWatcher();
            ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).setTextWatcher(textWatcher);
            ((EditTextWithError) findCachedViewById(R.id.etRepeatEmail)).initTextWatcher();
        } else if ("USER_PASSWORD".equals(accessType)) {

            ((EditTextWithError) findCachedViewById(R.id.etNewPassword)).setTextWatcher(
                    createPasswordTextWatcher(
                            (EditText) ((EditTextWithError) findCachedViewById(R.id.etNewPassword))
                                    .findCachedViewById(R.id.etConfigurable),
                            (AppCompatImageView) findCachedViewById(R.id.ivEyeNewPassword)
                    )
            );

            ((EditTextWithError) findCachedViewById(R.id.etNewPassword)).initTextWatcher();

            ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).setTextWatcher(
                    createPasswordTextWatcher(
                            (EditText) ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword))
                                    .findCachedViewById(R.id.etConfigurable),
                            (AppCompatImageView) findCachedViewById(R.id.ivEyeRepeatPassword)
                    )
            );

            ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword)).initTextWatcher();

            ((AppCompatImageView) findCachedViewById(R.id.ivEyeNewPassword)).setOnClickListener(
                    createEyeToggleListener(
                            (EditText) ((EditTextWithError) findCachedViewById(R.id.etNewPassword))
                                    .findCachedViewById(R.id.etConfigurable),
                            (AppCompatImageView) findCachedViewById(R.id.ivEyeNewPassword)
                    )
            );

            ((AppCompatImageView) findCachedViewById(R.id.ivEyeRepeatPassword)).setOnClickListener(
                    createEyeToggleListener(
                            (EditText) ((EditTextWithError) findCachedViewById(R.id.etRepeatNewPassword))
                                    .findCachedViewById(R.id.etConfigurable),
                            (AppCompatImageView) findCachedViewById(R.id.ivEyeRepeatPassword)
                    )
            );
        }

        ((Button) findCachedViewById(R.id.btSave)).setOnClickListener(saveClickListener);

        ((AppCompatImageView) findCachedViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Back navigation is delegated to the host and does nothing when no navigator was
                // attached.
                if (callback != null) {
                    callback.navigateBack();
                }
            }
        });
    }

    /**
     * Switches one field between masked and plain text, deciding from that field's own
     * transformation. Without a context the icon and masking stay unchanged, but the
     * cursor still moves.
     */
    private final View.OnClickListener createEyeToggleListener(
            final EditText editText, final AppCompatImageView eyeIcon) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context ctx = getContext();
                if (ctx != null) {
                    // Only HideReturnsTransformationMethod counts as revealed; any other
                    // transformation, including none, is treated as masked, so the first tap on
                    // such a field reveals it.
                    if (editText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                        eyeIcon.setImageDrawable(
                                ContextCompat.getDrawable(ctx, R.drawable.ic_eye)
                        );
                        editText
                                .setTransformationMethod(PasswordTransformationMethod.getInstance());
                        isPasswordVisible = false;
                        editText
                                .setLetterSpacing(0.2f);
                    } else {
                        eyeIcon.setImageDrawable(
                                ContextCompat.getDrawable(ctx, R.drawable.ic_eye_hide)
                        );
                        editText
                                .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        isPasswordVisible = true;
                        editText.setLetterSpacing(0f);
                    }
                }
                // The caret is moved to the end after every tap, with or without a context, so it
                // sits after the last character once the transformation has been swapped.
                editText.setSelection(editText.getText().length()); // Keep cursor at end
            }
        };
    }

    /**
     * Builds one watcher per password field so the style update targets that field's own EditText
     * and eye icon.
     */
    private final TextWatcher createPasswordTextWatcher(
            final EditText editText, final AppCompatImageView eyeIcon
    ) {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updatePasswordStyle(editText, eyeIcon);
                // Revalidates both password fields on every keystroke, whichever one changed, so
                // errors on the other field update too.
                updateSaveButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
    }

    /**
     * Sets btSave's enabled state from validatePasswords, so save is clickable only while that
     * method returns true.
     */
    public final void updateSaveButton() {
        ((Button) findCachedViewById(R.id.btSave)).setEnabled(validatePasswords());
    }

    /**
     * Every observer is bound to the view lifecycle, so each stops with the view and is registered
     * again by onViewCreated when the view is recreated.
     */
    private final void observeViewModel() {
        viewModel.getAliasSaveSuccess().observe(getViewLifecycleOwner(), new Observer<NEOLBaseResponse>() {
            @Override
            public final void onChanged(NEOLBaseResponse response) {
                // Dismisses the loader shown by the save click, then navigates only when both the
                // response and its flow id are non-null, passing the email that was typed.
                DialogState.Companion.dismissCurrent();
                ProfileAnalytics.INSTANCE.trackEmailVerificationView(getContext());
                if (response != null) {
                    String flow = response.getFlowId();
                    if (flow != null) {
                        flowId = flow;
                        if (callback != null) {
                            callback.navigateToCheckOtpEmail(flow,
                                    ((EditTextWithError) findCachedViewById(R.id.etEmail)).getText());
                        }
                    }
                }
            }
        });

        // The loader is dismissed even for a null response. Error codes are compared ignoring
        // case: the two listed codes get a dedicated dialog, other non-null codes get the standard
        // error dialog, and a null code shows nothing further.
        viewModel.getAliasSaveError().observe(getViewLifecycleOwner(), new Observer<NEOLBaseResponse>() {
            @Override
            public final void onChanged(NEOLBaseResponse response) {
                DialogState.Companion.dismissCurrent();
                if (response != null) {
                    DialogState.Companion.dismissCurrent();
                    ProfileAnalytics.INSTANCE.trackEmailEditError(getContext());
                    String errorCode = response.getErrorCode();
                    if (errorCode != null) {
                        if (errorCode.equalsIgnoreCase("USU-004") ||
                                errorCode.equalsIgnoreCase("USU-011")) {
                            List<DialogButton> buttons = new ArrayList<>();
                            final Context ctx = getContext();
                            // Without a context no dialog is built. Both the dialog's button and
                            // its own dismiss listener close it and set the status bar back to
                            // white.
                            if (ctx != null) {
                                buttons.add(
                                        new DialogButton(ctx.getResources().getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND),
                                                R.style.pinkButtonLoginText,
                                                R.drawable.white_button_background,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View view) {
                                                        DialogState.Companion.dismissCurrent();
                                                        // Set status bar color back to white
                                                        StatusBarUtils.INSTANCE.setStatusBarColor(ctx, R.color.white, false);
                                                    }
                                                })
                                );
                                String title = ctx.getResources().getString(R.string.UNIQUE_ID_REGISTER_ERROR_EMAIL_EXISTS);
                                String desc = ctx.getResources().getString(R.string.UNIQUE_ID_REGISTER_ERROR_EMAIL_EXISTS_DESCRIPTION);
                                DialogState.Companion.showError(ctx, title, desc, buttons,
                                        new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View view) {
                                                DialogState.Companion.dismissCurrent();
                                                // Set status bar color back to white
                                                StatusBarUtils.INSTANCE.setStatusBarColor(ctx, R.color.white, false);
                                            }
                                        });
                            }

                        } else {
                            Context context = getContext();
                            if (context != null) {
                                StatusBarUtils.INSTANCE.showStandardErrorDialog(context);
                            }
                        }
                    }
                }
            }
        });

        // Analytics fire only when session user info was found; the credentials request that
        // follows drives the credentials observer below, and then the loader is dismissed.
        viewModel.getPasswordSuccess().observe(getViewLifecycleOwner(), new Observer<NEOLBaseResponse>() {
            @Override
            public final void onChanged(NEOLBaseResponse response) {
                if (response != null) {
                    if (userInfo != null) {
                        ProfileAnalytics.INSTANCE.trackPasswordChangeSuccess(getContext());
                    }
                    viewModel.getCurrentCredentialsIfExist();
                    DialogState.Companion.dismissCurrent();
                }
            }
        });

        viewModel.getPasswordError().observe(getViewLifecycleOwner(), new Observer<NEOLBaseResponse>() {
            @Override
            public final void onChanged(NEOLBaseResponse response) {
                DialogState.Companion.dismissCurrent();
                if (response != null) {
                    ProfileAnalytics.INSTANCE.trackPasswordChangeError(getContext());
                    Context context = getContext();
                    if (context != null) {
                        StatusBarUtils.INSTANCE.showStandardErrorDialog(context);
                    }
                }
            }
        });

        // Example: a stored credential with alias "ana" sets currentNickname to "ana". If
        // removeUserCredentials then returns null, saveUserCredentials("ana", new password) runs.
        // With no stored credential, the save uses the previous currentNickname, which starts as
        // "".
        viewModel.getCredentialsLiveData().observe(getViewLifecycleOwner(), new Observer<CredentialEntity>() {
            @Override
            public final void onChanged(CredentialEntity userCredentials) {
                if (userCredentials != null) {
                    currentNickname = userCredentials.getAlias();
                    currentPhone = userCredentials.getPassword();
                    // A non-null result from removeUserCredentials ends the handler here, so no
                    // new credential is saved on this path.
                    if (viewModel.removeUserCredentials() != null) {
                        return;
                    }
                }
                viewModel.saveUserCredentials(currentNickname,
                        ((EditTextWithError) findCachedViewById(R.id.etNewPassword)).getText());
            }
        });

        // Once the loading state turns true, the host is asked to show the password-changed
        // snackbar.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                if (it) {
                    viewModel.getLoadingState().removeObservers(EditUserAccessFragment.this);
                    if (callback != null) {
                        callback.showPasswordChangedSnackbar();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement DataAccessNavigator leaves callback null instead of
        // failing.
        if (context instanceof DataAccessNavigator) {
            callback = (DataAccessNavigator) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; clearing the cache makes lookups for
        // the next view go back to findViewById.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = EditUserScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, including a return to this screen, with the current accessType.
        ProfileAnalytics.INSTANCE.trackAccessDataEditView(getContext(), accessType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to this fragment, so each EditUserAccessFragment instance has its own view model.
        viewModel = ViewModelProviders.of(this).get(EditUserAccessViewModel.class);

        FragmentActivity act = getActivity();
        if (act != null) {
            // Set status bar color
            StatusBarUtils.INSTANCE.setStatusBarColor(act, R.color.white, false);
        }

        // Order matters: the arguments come first because the title and listener setup both branch
        // on accessType, and the observers are registered after the listeners are wired.
        readArguments();
        setupToolbarTitle();
        setupListeners();
        observeViewModel();

        super.onViewCreated(view, savedInstanceState);
    }

    private final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            accessType = EditUserAccessFragmentArgs.fromBundle(bundle).getType();
            EditUserAccessFragmentArgs.fromBundle(bundle).getName();
        }
        // Read from the session whether or not arguments exist; it is used only to decide whether
        // password-success analytics fire.
        userInfo = AppSession.INSTANCE.getUserInfo();
    }

    /**
     * Shows exactly one of the two edit sections for a known type; with any other type, both
     * sections keep their layout defaults.
     */
    private final void setupToolbarTitle() {
        if ("USER_NICKNAME".equals(accessType)) {
            ((TextView) findCachedViewById(R.id.tvToolbarTitle)).setText(getResources().getString(R.string.EDIT_EMAIL));
            ((RelativeLayout) findCachedViewById(R.id.rlEditUserPassword)).setVisibility(View.GONE);
            ((RelativeLayout) findCachedViewById(R.id.rlEditUserEmail)).setVisibility(View.VISIBLE);
        } else if ("USER_PASSWORD".equals(accessType)) {
            ((TextView) findCachedViewById(R.id.tvToolbarTitle)).setText(getResources().getString(R.string.MY_PROFILE_EDIT_PASSWORD_TITLE));
            ((RelativeLayout) findCachedViewById(R.id.rlEditUserEmail)).setVisibility(View.GONE);
            ((RelativeLayout) findCachedViewById(R.id.rlEditUserPassword)).setVisibility(View.VISIBLE);
        }
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Looks each id up once per view and serves later calls from viewCache. Callers cast and
     * dereference the result directly, so they must run while the fragment's view exists.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // No view yet or any more: null is returned and nothing is cached, so a later call
                // after the view exists still finds it.
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
