/*
 * Turns a login layout into a confirmation screen for account data recovery. It recolors the
 * header, sets the email-sent title and confirmation text, hides the info, mail and login parts,
 * and shows an accept button that calls the host's onCloseClicked(). Views are found through
 * findCachedView(), which memoizes findViewById results per id until the view is destroyed.
 * updateButtonState() enables the login button only when the document number passes the validator
 * chosen by step, and textWatcher calls it after every edit to a field it watches. The view model
 * is fetched in onActivityCreated(), and a tracking call fires on each resume.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.lifecycle.ViewModelProviders;

import app.viewmodel.AccountViewModel;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker;
import es.quavivik.movilidadEOL.binding.GeneralConfigLoginBinding;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.Validator;

import java.util.ArrayList;
import java.util.HashMap;

public final class RecuperateDateFragment extends Fragment {
    private AccountViewModel viewModel;
    /**
     * Created in onCreateView(); only its root is used here, while individual views come through
     * findCachedView().
     */
    private GeneralConfigLoginBinding binding;
    /**
     * Captured in onAttach() when the context implements RecuperateDateListener; otherwise it
     * stays null.
     */
    private RecuperateDateListener closeListener;
    /**
     * Picks the validator in updateButtonState(): 0 uses isValidDni, 1 uses isValidNie and 2 uses
     * isValidPassport. Any other value leaves the button unchanged.
     */
    private int step;
    private boolean emailSent;
    private HashMap viewCache;
    private String documentType = "1";
    /**
     * Only afterTextChanged does work, so the button state is recomputed once per edit, using the
     * final text.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            RecuperateDateFragment.this.updateButtonState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    public RecuperateDateFragment() {
        new ArrayList<>();
    }

    /**
     * Reads closeListener at click time, so it depends on onAttach() having found a host that
     * implements RecuperateDateListener.
     */
    private final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecuperateDateFragment.this.closeListener.onCloseClicked();
            }
        };
    }

    /**
     * The header is colored only while a context is available. The text and visibility changes
     * below need the fragment's view to exist, as it does during onViewCreated().
     */
    private final void configureViews() {
        Context context = this.getContext();
        int color;
        if (context != null) {
            ((RelativeLayout) this.findCachedView(ResourceIds.rlHeader)).setBackgroundColor(ContextCompat.getColor(context, R.color.blueFacebook));
            color = ContextCompat.getColor(context, R.color.white);
            AppCompatImageView appCompatImageView = (AppCompatImageView) this.findCachedView(ResourceIds.ivHeaderIcon);
            // SRC_ATOP paints the color only over the icon's opaque pixels, so the icon keeps its
            // shape.
            appCompatImageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findCachedView(ResourceIds.tvTitle)).setTextColor(color);
            ((TextView) this.findCachedView(ResourceIds.tvSubtitle)).setTextColor(color);
        }

        RelativeLayout infoLayout = (RelativeLayout) this.findCachedView(ResourceIds.rlInfo);
        infoLayout.setVisibility(View.GONE);
        TextView textView = (TextView) this.findCachedView(ResourceIds.tvTitle);
        textView.setText(this.getResources().getString(R.string.REACTIVATION_EMAIL_SENT_TITLE));
        textView = (TextView) this.findCachedView(ResourceIds.tvSubtitle);
        textView.setText(this.getResources().getString(R.string.REACTIVATION_EMAIL_CONFIRMED));
        // The accept button is left as the only visible action; its click goes to the host's
        // onCloseClicked().
        int acceptButtonId = ResourceIds.btAcept;
        Button button = (Button) this.findCachedView(acceptButtonId);
        button.setVisibility(View.VISIBLE);
        ((Button) this.findCachedView(acceptButtonId)).setOnClickListener(this.createCloseClickListener());
        button = (Button) this.findCachedView(ResourceIds.btLogin);
        button.setVisibility(View.GONE);
        RelativeLayout mailLayout = (RelativeLayout) this.findCachedView(ResourceIds.rlMail);
        mailLayout.setVisibility(View.GONE);
        this.emailSent = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Scoped to this fragment rather than its activity, so other fragments do not share this
        // view model.
        this.viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RecuperateDateListener) {
            this.closeListener = (RecuperateDateListener) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = GeneralConfigLoginBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the recover-access screen each time the fragment resumes, so returning to the
        // screen counts again.
        AdobeLoginTracker.instance.trackRecoverAccessDataScreen(this.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The status bar is changed only when both an activity and a context are present.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Context context = this.getContext();
            if (context != null) {
                SystemUtils.INSTANCE.setStatusBarAppearance(activity, context, R.color.white, false);
            }
        }

        // Runs before super.onViewCreated(). getView() already returns the view created in
        // onCreateView(), so the cached lookups succeed.
        this.configureViews();
        super.onViewCreated(view, savedInstanceState);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the view for an id from the cache, looking it up under the root view on the first
     * request. With no root view yet it returns null without caching, so a later call tries again.
     * A lookup that finds nothing stores null, which reads as a miss, so that id is searched each
     * time. onDestroyView() clears the cache so views from an old layout are not returned.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            // The id is boxed to an Integer key.
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    public final void updateButtonState() {
        Button loginButton;
        EditText documentField;
        boolean enabled;
        // The three cases read the same two views and differ only in the validator; the default
        // case returns without touching the button.
        switch (this.step) {
            case 0:
                loginButton = (Button) this.findCachedView(ResourceIds.btLogin);
                documentField = (EditText) this.findCachedView(ResourceIds.etNumberDocument);
                enabled = Validator.INSTANCE.isValidDni(documentField.getText().toString());
                break;
            case 1:
                loginButton = (Button) this.findCachedView(ResourceIds.btLogin);
                documentField = (EditText) this.findCachedView(ResourceIds.etNumberDocument);
                enabled = Validator.INSTANCE.isValidNie(documentField.getText().toString());
                break;
            case 2:
                loginButton = (Button) this.findCachedView(ResourceIds.btLogin);
                documentField = (EditText) this.findCachedView(ResourceIds.etNumberDocument);
                enabled = Validator.INSTANCE.isValidPassport(documentField.getText().toString());
                break;
            default:
                return;
        }

        loginButton.setEnabled(enabled);
    }

    /**
     * Implemented by the host activity so it can close the screen when accept is pressed.
     */
    public interface RecuperateDateListener {
        void onCloseClicked();
    }
}
