/*
 * Shows the onboarding welcome screen: it sets the status-bar colour, builds a subtitle from three
 * strings with the middle one bold and enlarged, and wires two buttons. The fragment finds its
 * host in onAttach when the context implements OnboardingCallbacks. The skip button calls
 * onOnboardingFinished and the start button calls onOnboardingRequested. The view binding is
 * created in onCreateView and used in onActivityCreated, so setup runs only once the views exist.
 */
package es.quavivik.movilidadEOL.main.ui.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.analytics.HomeAnalytics;
import es.quavivik.movilidadEOL.binding.WelcomeFragmentBinding;
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class WelcomeFragment extends Fragment {

    /**
     * Assigned in onCreateView. setupSubtitle and bindClickListeners read it, so they must run
     * after the view is created.
     */
    private WelcomeFragmentBinding binding;
    /**
     * Stays null when the host does not implement OnboardingCallbacks, and each click handler then
     * does nothing.
     */
    private OnboardingCallbacks listener;
    private HashMap cachedViews;

    /**
     * Static accessor the anonymous click listeners use to read the private listener field.
     */
    public static final OnboardingCallbacks getListener(WelcomeFragment fragment) {
        return fragment.listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent, so the container argument is
        // not used.
        WelcomeFragmentBinding binding = WelcomeFragmentBinding.inflate(this.getLayoutInflater());
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            UiHelpersKt.setStatusBarColor(activity, R.color.black, true);
        }

        this.setupSubtitle();
        this.bindClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnboardingCallbacks) {
            this.listener = (OnboardingCallbacks) context;
        }

    }

    private final void setupSubtitle() {
        // An analytics event is sent each time the subtitle is built, which happens on each
        // onActivityCreated.
        HomeAnalytics.INSTANCE.trackOnboardingWelcome(this.getContext());
        String firstText = this.getResources().getString(R.string.ONBOARDING_MAIN_PAGE_SUBTITLE_FIRST);
        String textBold = this.getResources().getString(R.string.ONBOARDING_MAIN_PAGE_SUBTITLE_SECOND);
        String thirdText = this.getResources().getString(R.string.ONBOARDING_MAIN_PAGE_SUBTITLE_THIRD);
        // Example: parts "A", "B" and "C" join to "A B C.", and the styled range for "B" covers
        // indexes 2 to 3.
        String completeText = firstText + " " + textBold + " " + thirdText + ".";
        SpannableString textFormatted = new SpannableString(completeText);
        Context context = this.getContext();
        if (context != null) {
            Typeface typeface = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold);
            if (typeface != null) {
                // Bold and slightly enlarge the middle part of the subtitle
                ECTypefaceSpan boldSpan = new ECTypefaceSpan("", typeface);
                // indexOf finds the first occurrence, so if textBold also appears inside
                // firstText, the styled range lands there. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so
                // text inserted at either edge does not take the style.
                textFormatted.setSpan(boldSpan, StringsKt.indexOf(completeText, textBold, 0, false), StringsKt.indexOf(completeText, textBold, 0, false) + textBold.length(), 33);
                textFormatted.setSpan(new RelativeSizeSpan(1.05F), StringsKt.indexOf(completeText, textBold, 0, false), StringsKt.indexOf(completeText, textBold, 0, false) + textBold.length(), 33);
            }
        }

        // Without a context or the font, the subtitle is still set, only without styling.
        this.binding.subtitleText.setText(textFormatted, TextView.BufferType.SPANNABLE);
    }

    private final void bindClickListeners() {
        this.binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnboardingCallbacks callbacks = WelcomeFragment.getListener(WelcomeFragment.this);
                if (callbacks != null) {
                    callbacks.onOnboardingFinished();
                }

            }
        });
        this.binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnboardingCallbacks callbacks = WelcomeFragment.getListener(WelcomeFragment.this);
                if (callbacks != null) {
                    callbacks.onOnboardingRequested();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Called from onDestroyView. It does nothing while cachedViews is null.
     */
    public void clearViewCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

}
