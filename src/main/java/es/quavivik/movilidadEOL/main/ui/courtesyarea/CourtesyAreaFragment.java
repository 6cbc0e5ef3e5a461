/*
 * Shows the courtesy-area screen: a three-part description whose middle part is set in a bold font
 * and slightly larger, plus close and customer-area buttons. Button presses reach the host through
 * CourtesyAreaListener, which onAttach() captures only when the context implements it; otherwise
 * presses do nothing. onCreateView() creates the view binding, and onActivityCreated() then tints
 * the status bar, fills the description and wires the buttons, so both of those steps rely on the
 * binding already existing.
 */
package es.quavivik.movilidadEOL.main.ui.courtesyarea;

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
import es.quavivik.movilidadEOL.binding.CourtesyAreaBinding;
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

import java.util.HashMap;

public final class CourtesyAreaFragment extends Fragment {
    /**
     * Created in onCreateView(); bindDescription() and bindClickListeners() read their views from
     * it.
     */
    private CourtesyAreaBinding binding;
    private HashMap viewCache;
    /**
     * Stays null when the host does not implement the interface; each click handler checks for
     * that.
     */
    private CourtesyAreaListener listener;

    /**
     * Joins the three description strings with single spaces and styles the second one. For
     * example, parts "A", "B" and "C" give "A B C", with both spans covering index 2 up to 3.
     */
    private final void bindDescription() {
        String textBold = this.getResources().getString(R.string.COURTESY_AREA_DESCRIPTION_SECOND_PART);
        String firstPart = this.getResources().getString(R.string.COURTESY_AREA_DESCRIPTION_FIRST_PART);
        String description = firstPart + " " + textBold + " "
                + this.getResources().getString(R.string.COURTESY_AREA_DESCRIPTION_THIRD_PART);
        SpannableString text = new SpannableString(description);
        Context context = this.getContext();
        // Without a context, or when the font fails to load, the text is still set, just without
        // styling.
        if (context != null) {
            Typeface typeFace = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold);
            if (typeFace != null) {
                // indexOf returns the first match, so the spans cover the earliest occurrence of
                // the bold text in the joined string.
                ECTypefaceSpan span = new ECTypefaceSpan("", typeFace);
                // Bold and slightly enlarge the middle part of the description
                text.setSpan(span, description.indexOf(textBold), description.indexOf(textBold) + textBold.length(), 33);
                // Same range as the typeface span; 1.05 draws that text at 105% of the surrounding
                // size.
                text.setSpan(new RelativeSizeSpan(1.05F), description.indexOf(textBold), description.indexOf(textBold) + textBold.length(), 33);
            }
        }

        // The SPANNABLE buffer type keeps the spans attached to the text shown.
        this.binding.titleText.setText(text, TextView.BufferType.SPANNABLE);
    }

    private final void bindClickListeners() {
        this.binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener is read when the click happens rather than when the handler is
                // created.
                CourtesyAreaListener currentListener = CourtesyAreaFragment.this.listener;
                if (currentListener != null) {
                    currentListener.close();
                }

            }
        });
        this.binding.customerAreaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CourtesyAreaListener currentListener = CourtesyAreaFragment.this.listener;
                if (currentListener != null) {
                    currentListener.openClientArea();
                }

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            UiHelpersKt.setStatusBarColor(activity, R.color.blueFacebook, true);
        }

        // Safe to call here because the fragment lifecycle runs onCreateView(), which creates the
        // binding, before onActivityCreated().
        this.bindDescription();
        this.bindClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CourtesyAreaListener) {
            this.listener = (CourtesyAreaListener) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = CourtesyAreaBinding.inflate(this.getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Empties the view cache if one has been created; onDestroyView() calls it.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
