/*
 * Runs the screen that activates fingerprint login. The activate button builds a
 * BiometricAuthenticator with localized texts and passes this fragment as its callback, and those
 * callbacks update the screen and preferences. On success it records a tracking event, shows a
 * confirmation state and stores the fingerprint flag as true. On failure it shows a retry state
 * and stores false. Cancel pops the nav back stack inside a PrivateBaseActivity; otherwise it
 * marks the user logged in and notifies the LoginNavigator captured in onAttach.
 */
package es.quavivik.movilidadEOL.main.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.binding.LoginTouchIdBinding;
import es.quavivik.movilidadEOL.preferences.AppPreferences;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.fingerprint.BiometricAuthenticator;
import es.quavivik.movilidadEOL.utils.fingerprint.FingerprintCallback;

import java.util.HashMap;

public final class FingerprintFragment extends Fragment implements FingerprintCallback {

    /**
     * Assigned in onCreateView; views are then reached through getCachedView rather than through
     * this binding.
     */
    private LoginTouchIdBinding binding;

    /**
     * Maps a view id (boxed Integer) to the view found under the current root. It is created
     * lazily and emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Stays null when the host context does not implement LoginNavigator; cancel then only updates
     * preferences.
     */
    private LoginNavigator listener;

    /**
     * Static accessor that the anonymous cancel listener uses to reach the listener field.
     */
    public static final LoginNavigator getListener(FingerprintFragment fingerprintFragment) {
        return fingerprintFragment.listener;
    }

    /**
     * Nothing happens when the fragment has no context, for example while it is detached.
     */
    private final View.OnClickListener createTouchIdClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = FingerprintFragment.this.getContext();
                if (context != null) {
                    BiometricAuthenticator.Builder builder = new BiometricAuthenticator.Builder(context);
                    String string = FingerprintFragment.this.getResources().getString(R.string.LOGIN_WITH_TOUCHID);
                    builder.setTitle(string);
                    String string2 = FingerprintFragment.this.getResources().getString(R.string.TOUCH_ACCESS_DESCRIPTION);
                    builder.setSubtitle(string2);
                    String string3 = FingerprintFragment.this.getResources().getString(R.string.TOUCH_ACCESS_LEGEND);
                    builder.setDescription(string3);
                    String string4 = FingerprintFragment.this.getResources().getString(R.string.CANCEL);
                    builder.setNegativeButtonText(string4);
                    // The outcome arrives later through this fragment's FingerprintCallback
                    // methods, not as a return value.
                    builder.build().authenticate(FingerprintFragment.this);
                }
            }
        };
    }

    /**
     * The branch depends on the host activity's type, checked each time the button is clicked.
     */
    private final View.OnClickListener createCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Inside the private area the fragment is hosted by a nav graph; otherwise it is part of the login flow
                if (FingerprintFragment.this.getActivity() instanceof PrivateBaseActivity) {
                    FragmentActivity activity = FingerprintFragment.this.getActivity();
                    if (activity != null) {
                        NavController navController = Navigation.findNavController(activity, R.id.container);
                        if (navController != null) {
                            navController.popBackStack();
                            return;
                        }
                        return;
                    }
                    return;
                }
                FragmentActivity activity2 = FingerprintFragment.this.getActivity();
                if (activity2 != null) {
                    // The logged flag is stored before the navigator is notified, so it is already
                    // set when the login flow continues.
                    new AppPreferences(activity2).setLogged(true);
                }
                LoginNavigator listener = FingerprintFragment.getListener(FingerprintFragment.this);
                if (listener != null) {
                    listener.onFingerprintCancelled();
                }
            }
        };
    }

    /**
     * Switches to the retry state: error title and description, legend hidden, activate button
     * relabelled BIOMETRIC_AGAIN. Its listener is unchanged, so pressing it starts a new
     * authentication.
     */
    private final void showConfigureFailure() {
        ImageView view = (AppCompatImageView) getCachedView(ResourceIds.fingerprintImage);
        if (view != null) {
            Context context = getContext();
            // Without a context the background is cleared to null instead of the oval drawable.
            view.setBackground(context != null ? ContextCompat.getDrawable(context, R.drawable.oval_fingerprint_drawable) : null);
        }
        TextView header = (TextView) getCachedView(ResourceIds.titleText);
        if (header != null) {
            header.setText(getResources().getString(R.string.BIOMETRIC_TOUCHID_CONFIGURE_KO));
        }
        TextView description = (TextView) getCachedView(ResourceIds.descriptionText);
        if (description != null) {
            description.setText(getResources().getString(R.string.BIOMETRIC_TOUCHID_DESCRIPTION_KO));
        }
        TextView footer = (TextView) getCachedView(ResourceIds.legendText);
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
        Button done = (Button) getCachedView(ResourceIds.activateButton);
        if (done != null) {
            done.setText(getResources().getString(R.string.BIOMETRIC_AGAIN));
        }
        Button close = (Button) getCachedView(ResourceIds.cancelButton);
        if (close != null) {
            close.setText(getResources().getString(R.string.CANCEL));
        }
    }

    /**
     * Switches to the confirmation state: description emptied, legend and activate button hidden,
     * cancel button relabelled ACCEPT. That button still runs the cancel listener, which closes
     * the screen.
     */
    private final void showConfigureSuccess() {
        ImageView view = (AppCompatImageView) getCachedView(ResourceIds.fingerprintImage);
        if (view != null) {
            Context context = getContext();
            view.setBackground(context != null ? ContextCompat.getDrawable(context, R.drawable.oval_fingerprint_drawable) : null);
        }
        TextView header = (TextView) getCachedView(ResourceIds.titleText);
        if (header != null) {
            header.setText(getResources().getString(R.string.BIOMETRIC_TOUCHID_CONFIGURE_OK));
        }
        TextView description = (TextView) getCachedView(ResourceIds.descriptionText);
        if (description != null) {
            description.setText("");
        }
        TextView footer = (TextView) getCachedView(ResourceIds.legendText);
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
        Button done = (Button) getCachedView(ResourceIds.activateButton);
        if (done != null) {
            done.setVisibility(View.GONE);
        }
        Button close = (Button) getCachedView(ResourceIds.cancelButton);
        if (close != null) {
            close.setText(getResources().getString(R.string.ACCEPT));
        }
    }

    @Override
    public void onError(int errorCode, CharSequence errorString) {
        Context context = getContext();
        if (context != null) {
            // A null message falls back to the literal "error".
            Toast.makeText(context, errorString == null ? "error" : errorString, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAuthenticationSucceeded() {
        // The tracking event is sent before the screen and preference change.
        ProfileAnalytics.Companion.trackTouchIdSuccessView(getContext());
        showConfigureSuccess();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new AppPreferences(activity).setLoggedWithFingerprint(true);
        }
    }

    @Override
    public void onCancelled() {
        Log.d("", "autenticación cancelada");
    }

    @Override
    public void onHelp(int helpCode, CharSequence helpString) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, helpString, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionNotGranted() {
        Log.d("", "BiometricAuthentication sin permisos");
    }

    @Override
    public void onAuthenticationFailed() {
        // The screen switches to retry first, then the stored fingerprint flag is reset to false.
        showConfigureFailure();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new AppPreferences(activity).setLoggedWithFingerprint(false);
        }
        ProfileAnalytics.Companion.trackTouchIdActivationError(getContext());
        Log.d("", "autenticación errónea");
    }

    @Override
    public void onBiometricNotSupported() {
        Log.d("", "BiometricAuthentication no soportada");
    }

    @Override
    public void onSdkVersionNotSupported() {
        Log.d("", "sdkversion no soportada");
    }

    @Override
    public void onAttach(Context context) {
        // Captured before super.onAttach; any other host leaves the listener null.
        if (context instanceof LoginNavigator) {
            this.listener = (LoginNavigator) context;
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProfileAnalytics.Companion.trackTouchIdView(getContext());
        // The ViewModel is obtained so it is scoped to this fragment; the local reference is not
        // used further here.
        FingerprintViewModel viewModel = (FingerprintViewModel) ViewModelProviders.of(this).get(FingerprintViewModel.class);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context context = getContext();
            if (context != null) {
                // Styles the status bar only when both the activity and the context are available.
                SystemUtils.INSTANCE.setStatusBarAppearance(activity, context, R.color.blueFacebook, true);
            }
        }
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container.
        LoginTouchIdBinding inflate = LoginTouchIdBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here keeps the next view hierarchy from being handed references to
        // destroyed views.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView is available at this point, so the getCachedView calls that follow can find both
        // buttons and attach the listeners.
        super.onViewCreated(view, savedInstanceState);
        ((Button) getCachedView(ResourceIds.activateButton)).setOnClickListener(createTouchIdClickListener());
        ((Button) getCachedView(ResourceIds.cancelButton)).setOnClickListener(createCancelClickListener());
    }

    @Override
    public void onBiometricInvalid() {
        Log.d("", "BiometricAuthentication no válida");
    }

    // Looks up views by id once and keeps them until the view is destroyed
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        // A null entry counts as a miss, so an id absent from the layout is looked up again on
        // every call.
        if (cachedView == null) {
            View view = getView();
            if (view == null) {
                // Before onCreateView or after the view is destroyed there is no root, so null is
                // returned and nothing is cached.
                return null;
            }
            cachedView = view.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cachedView);
        }
        return cachedView;
    }
}
