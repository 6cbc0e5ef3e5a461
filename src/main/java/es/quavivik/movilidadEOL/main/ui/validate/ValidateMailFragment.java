/*
 * Shows a screen that sends a mail again for a token passed in the fragment arguments, then
 * switches to a confirmation state. onCreateView reads the token and inflates the layout, and
 * onViewCreated restyles it, hides the unneeded rows and wires the back arrow and accept button.
 * The accept listener calls TokenValidationViewModel.login(token) and observes its success, error
 * and login LiveData. Success swaps the texts through showEmailSentState and sets loading, after
 * which the next accept click hands control to the host through ValidateMailListener.onCancel.
 * Views are fetched through findViewCached, whose cache onDestroyView empties.
 */
package es.quavivik.movilidadEOL.main.ui.validate;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker;
import es.quavivik.movilidadEOL.binding.GeneralConfigLoginBinding;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLLoginResponse;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.utils.DialogState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ValidateMailFragment extends Fragment {
    /**
     * Obtained in onViewCreated and scoped to this fragment; the accept listener dereferences it,
     * so it must be set before that button is wired.
     */
    private TokenValidationViewModel validateMailViewModel;
    /**
     * Set in onAttach only when the host context implements ValidateMailListener; the back arrow
     * and the second accept click call it.
     */
    private ValidateMailListener listenerValidate;
    /**
     * Becomes true only in the success observer and false again when the following click closes
     * the screen; the accept listener branches on it.
     */
    private boolean loading;
    /**
     * Stays the empty string unless arguments are present in onCreateView, and is passed unchanged
     * to login.
     */
    private String token = "";
    /**
     * Holds the inflated layout; only its root is used here, and views are found by id through
     * findViewCached.
     */
    private GeneralConfigLoginBinding binding;
    /**
     * Maps view ids to views; created lazily by findViewCached and emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * The back arrow leaves through the host listener whatever the value of loading.
     */
    private final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                listenerValidate.onCancel();
            }
        };
    }

    // The first click requests the mail; once it has been sent, the next click closes the screen.
    private final View.OnClickListener acceptClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
            // Request branch, taken while no success result has arrived yet.
            if (!loading) {
                // Shows the loader for this context before the request is sent.
                DialogState.instance.showLoading(getContext());

                // The request starts before the observers are attached; LiveData still hands its
                // latest value to an observer added later once the fragment is at least started.
                validateMailViewModel.login(token);

                // The fragment is the lifecycle owner, so these observers receive values only
                // while it is started or resumed and are removed when it is destroyed.
                validateMailViewModel.getSuccessResult().observe(ValidateMailFragment.this, new Observer<NEOLBaseResponse>() {
                    @Override
                    public void onChanged(NEOLBaseResponse baseResponse) {
                        // The loader is closed before the texts change, and setting loading
                        // afterwards makes the next accept click take the close branch.
                        DialogState.instance.dismissCurrent();
                        showEmailSentState();
                        loading = true;
                    }
                });

                validateMailViewModel.getErrorResult().observe(ValidateMailFragment.this, new Observer<NEOLBaseResponse>() {
                    @Override
                    public void onChanged(NEOLBaseResponse baseResponse) {
                        // Null values are ignored. Otherwise the loader is replaced by a generic
                        // error dialog whose single Accept button only dismisses it, and loading
                        // stays false so another click retries.
                        if (baseResponse != null) {
                            DialogState.Dialogs dialogs = DialogState.instance;
                            dialogs.dismissCurrent();
                            AdobeLoginTracker.instance.trackActivationMailError(getContext());
                            List buttons = new ArrayList();
                            String string = getResources().getString(R.string.ACCEPT);
                            buttons.add(new DialogButton(string, R.style.pinkButtonLoginText, R.drawable.white_button_background, BaseErrorDismissListener.INSTANCE, false));
                            Context context = getContext();
                            String string2 = getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                            String string3 = getResources().getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                            dialogs.showError(context, string2, string3, buttons, null);
                        }
                    }
                });
                validateMailViewModel.getLoginResult().observe(ValidateMailFragment.this, new Observer<NEOLLoginResponse>() {
                    @Override
                    public void onChanged(NEOLLoginResponse loginResponse) {
                        // A non-null login result is handled like an error: the same tracking call
                        // and the same generic dialog, with only the dismiss listener differing.
                        if (loginResponse != null) {
                            DialogState.Dialogs dialogs = DialogState.instance;
                            dialogs.dismissCurrent();
                            AdobeLoginTracker.instance.trackActivationMailError(getContext());

                            List buttons = new ArrayList();
                            String string = getResources().getString(R.string.ACCEPT);
                            buttons.add(new DialogButton(string, R.style.pinkButtonLoginText, R.drawable.white_button_background, LoginErrorDismissListener.INSTANCE, false));
                            Context context = getContext();
                            String string2 = getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                            String string3 = getResources().getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                            dialogs.showError(context, string2, string3, buttons, null);
                        }
                    }
                });
            } else {
                // Second click after success: control goes to the host first, then the flag is
                // reset so a further click would take the request branch.
                listenerValidate.onCancel();
                loading = false;
            }
        }
    };

    /**
     * Switches the screen to its sent state. It hides the info row, replaces the title and
     * subtitle and relabels the accept button to ACCEPT, which closes the screen because loading
     * is set right after this call.
     */
    private final void showEmailSentState() {
        RelativeLayout rlReg5 = (RelativeLayout) findViewCached(ResourceIds.rlInfo);
        rlReg5.setVisibility(View.GONE);
        TextView tvTitle = (TextView) findViewCached(ResourceIds.tvTitle);
        tvTitle.setText(this.getResources().getString(R.string.REACTIVATION_EMAIL_SENT_TITLE));

        TextView tvSubtitle = (TextView) findViewCached(ResourceIds.tvSubtitle);
        tvSubtitle.setText(this.getResources().getString(R.string.REACTIVATION_EMAIL_CONFIRMED));

        Button button = (Button) findViewCached(ResourceIds.btAcept);
        int acceptTextId = R.string.ACCEPT;
        button.setText(this.getResources().getString(acceptTextId));

        button = (Button) findViewCached(ResourceIds.btAcept);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listenerValidate null.
        if (context instanceof ValidateMailListener) {
            this.listenerValidate = (ValidateMailListener) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments the token keeps its empty default; otherwise
        // ValidateMailFragmentArgs.fromBundle parses them.
        Bundle it = this.getArguments();
        if (it != null) {
            ValidateMailFragmentArgs args = ValidateMailFragmentArgs.fromBundle(it);
            String argsToken = args.getToken();
            this.token = argsToken;
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = GeneralConfigLoginBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView builds a new hierarchy, so views cached from the destroyed one
        // must not be returned again.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is tracked on every resume, not only on the first display.
        AdobeLoginTracker.instance.trackValidateMailScreen(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context it = getContext();
        // Colours are applied only while attached to a context; the rest of the setup runs
        // regardless.
        if (it != null) {
            RelativeLayout rlReg = (RelativeLayout) findViewCached(ResourceIds.rlBackground);
            rlReg.setBackgroundColor(ContextCompat.getColor(it, R.color.blueFacebook));
            AppCompatImageView backBtn = (AppCompatImageView) findViewCached(ResourceIds.ivBack);

            backBtn.setColorFilter(ContextCompat.getColor(it, R.color.white), PorterDuff.Mode.SRC_ATOP);
            TextView textView = (TextView) findViewCached(ResourceIds.tvTitle);
            textView.setTextColor(ContextCompat.getColor(it, R.color.white));
            textView = (TextView) findViewCached(ResourceIds.tvSubtitle);
            textView.setTextColor(ContextCompat.getColor(it, R.color.white));
        }
        // ViewModelProviders.of(this) returns the same ViewModel across configuration changes of
        // this fragment, so a pending request's results still reach the new view.
        this.validateMailViewModel = ViewModelProviders.of(this).get(TokenValidationViewModel.class);
        TextView tvTitle = (TextView) findViewCached(ResourceIds.tvTitle);
        tvTitle.setText(this.getResources().getString(R.string.REACTIVATION_EMAIL_REPEAT_SENT_TITLE));
        TextView tvSubtitle = (TextView) findViewCached(ResourceIds.tvSubtitle);
        tvSubtitle.setText(this.getResources().getString(R.string.REACTIVATION_EMAIL_REPEAT_SENT_DESCRIPTION));

        // Only the title, subtitle, back arrow and accept button stay on screen; the form rows and
        // the login button are hidden.
        RelativeLayout rlDoc = (RelativeLayout) findViewCached(ResourceIds.rlDocument);
        rlDoc.setVisibility(View.GONE);
        RelativeLayout rlReg5 = (RelativeLayout) findViewCached(ResourceIds.rlInfo);
        rlReg5.setVisibility(View.GONE);
        RelativeLayout rlReg6 = (RelativeLayout) findViewCached(ResourceIds.rlMail);
        rlReg6.setVisibility(View.GONE);
        RelativeLayout rlReg7 = (RelativeLayout) findViewCached(ResourceIds.rlNumberDocument);
        rlReg7.setVisibility(View.GONE);
        Button button = (Button) findViewCached(ResourceIds.btAcept);
        button.setVisibility(View.VISIBLE);
        button = (Button) findViewCached(ResourceIds.btLogin);
        button.setVisibility(View.GONE);
        AppCompatImageView backBtn = (AppCompatImageView) findViewCached(ResourceIds.ivBack);
        backBtn.setOnClickListener(this.createBackClickListener());
        button = (Button) findViewCached(ResourceIds.btAcept);
        int repeatAcceptTextId = R.string.REACTIVATION_EMAIL_REPEAT_ACCEPT;
        // Initial label for the request click; showEmailSentState later changes it to ACCEPT.
        button.setText(this.getResources().getString(repeatAcceptTextId));
        button = (Button) findViewCached(ResourceIds.btAcept);
        // Wired after the ViewModel is assigned, since the listener calls validateMailViewModel on
        // its first click.
        button.setOnClickListener(this.acceptClickListener);
        super.onViewCreated(view, savedInstanceState);
    }

    public void clearViewCache() {
        // Does nothing if no lookup has created the map yet; otherwise it empties the map and
        // keeps the instance for reuse.
        HashMap x = this.viewCache;
        if (x != null) {
            x.clear();
        }

    }

    // Looks a view up once and keeps it by id until the view is destroyed.
    public View findViewCached(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are boxed view ids; a missing entry or a stored null both lead to a fresh lookup.
        View existingV = (View) ((Map) this.viewCache).get(resourceId);
        if (existingV == null) {
            View v = this.getView();
            // Before onCreateView returns, or after the view is destroyed, there is no root, so
            // null is returned and nothing is cached.
            if (v == null) {
                return null;
            }

            // A failed lookup stores null, so the same id is searched again on the next call.
            existingV = v.findViewById(resourceId);
            ((Map) this.viewCache).put(resourceId, existingV);
        }

        return existingV;
    }
}
