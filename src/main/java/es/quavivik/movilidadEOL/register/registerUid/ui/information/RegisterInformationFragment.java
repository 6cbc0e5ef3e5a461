/*
 * Shows a blue information screen in the registration flow whose only action is a close icon. The
 * boolean isComplete from the fragment arguments decides what the icon does: close the whole
 * screen through the host's RegisterNavigator, or pop one step off its back stack. Three things
 * happen in lifecycle order: onAttach supplies the navigator, onCreateView reads the argument, and
 * onViewCreated binds the click listener once the view exists.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.information;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.binding.InformationScreenBlueBinding;
import es.quavivik.movilidadEOL.analytics.AdobeRegistrationTracker;
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator;
import es.quavivik.movilidadEOL.utils.SystemUtils;

import java.util.HashMap;

public final class RegisterInformationFragment extends Fragment {

    private InformationScreenBlueBinding binding;

    private RegisterNavigator navigator;

    /**
     * Stays false when the fragment has no arguments, so the close icon then pops the back stack.
     */
    private boolean isComplete;

    /**
     * Both branches do nothing while navigator is null, which is the case when the host does not
     * implement RegisterNavigator.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
            if (isComplete) {
                RegisterNavigator currentNavigator = navigator;
                if (currentNavigator != null) {
                    currentNavigator.closeScreen();
                }
            } else {
                RegisterNavigator currentNavigator = navigator;
                if (currentNavigator != null) {
                    currentNavigator.popBackStack();
                }
            }
        }
    };
    private HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // navigator is only set when the host context implements RegisterNavigator; otherwise it
        // stays null for the fragment's life.
        if (context instanceof RegisterNavigator) {
            this.navigator = (RegisterNavigator) context;
        }

        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle it = this.getArguments();
        // If a bundle is present but lacks isComplete, fromBundle throws IllegalArgumentException;
        // a null bundle keeps the false default.
        if (it != null) {
            RegisterInformationFragmentArgs args = RegisterInformationFragmentArgs.fromBundle(it);
            this.isComplete = args.isComplete();
        }

        InformationScreenBlueBinding binding = InformationScreenBlueBinding.inflate(inflater, container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops lookups from returning views of a destroyed hierarchy
        // after the view is recreated.
        this.clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdobeRegistrationTracker.INSTANCE.trackRegisterInformationScreen(this.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Context context = this.getContext();
            if (context != null) {
                SystemUtils systemUtils = SystemUtils.INSTANCE;
                systemUtils.setStatusBarAppearance(activity, context, R.color.blueFacebook, true);
            }
        }

        super.onViewCreated(view, savedInstanceState);
        ((AppCompatImageView) this.findCachedViewById(ResourceIds.ivInfoClose)).setOnClickListener(this.clickListener);
    }

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Looks the id up in a lazily created map and otherwise asks the root view, storing what it
     * finds. It returns null before a view exists. A null match is stored too, but get returns
     * null for it, so it is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
