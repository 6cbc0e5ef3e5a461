/*
 * Screen helpers that tint the status bar, show the standard error dialog and show a green success
 * snackbar. The dialog and snackbar paths each tint the bar to match what they show. When the
 * dialog's button is pressed or the snackbar is dismissed, they restore a white bar with dark
 * icons, all through changeStatusBarColor.
 */
package es.quavivik.movilidadEOL.utils.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.SnackbarUtils;
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class UiHelpersKt {
    public static final UiHelpersKt INSTANCE = new UiHelpersKt();

    /**
     * The name the screens use for changeStatusBarColor.
     */
    public static final void setStatusBarColor(Context targetContext, int color, boolean lightIconsTheme) {
        changeStatusBarColor(targetContext, color, lightIconsTheme);
    }

    /**
     * color is a color resource id, resolved through ContextCompat.getColor. Only an Activity
     * context has an effect; any other context leaves the bar untouched.
     */
    public static final void changeStatusBarColor(Context targetContext, int color, boolean lightIconsTheme) {
        Intrinsics.checkNotNullParameter(targetContext, "$this$changeStatusBarColor");
        // True clears every system UI flag (value 0), so the icons are light; false sets only the
        // light-status-bar flag, giving dark icons. Either way, any other flags are overwritten.
        // peekDecorView returns null before the window's decor exists, and then the icon change is
        // skipped while the colour is still applied.
        if (lightIconsTheme) {
            Activity activity = targetContext instanceof Activity ? (Activity) targetContext : null;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.peekDecorView();
                    if (decorView != null) decorView.setSystemUiVisibility(0);
                }
            }
        } else {
            Activity activity = targetContext instanceof Activity ? (Activity) targetContext : null;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.peekDecorView();
                    if (decorView != null) decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }


        Activity activity = targetContext instanceof Activity ? (Activity) targetContext : null;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setStatusBarColor(ContextCompat.getColor(targetContext, color));
            }
        }

    }

    public static final void showStandardErrorDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$showStandardErrorDialog");
        DialogState.Dialogs dialogs = DialogState.Companion;
        // Closes whatever dialog DialogState is showing before building a new one, so the error
        // does not stack on top of it.
        dialogs.dismissCurrent();
        ArrayList buttons = new ArrayList<>();
        String string = context.getResources().getString(R.string.ACCEPT);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.ACCEPT)");
        buttons.add(new DialogButton(string, R.style.pinkButtonLoginText, R.drawable.white_button_background, new android.view.View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(android.view.View view) {
                DialogState.Companion.dismissCurrent();
                // Pressing Accept undoes the pink bar with light icons set below and returns to
                // white with dark icons.
                UiHelpersKt.changeStatusBarColor(context, R.color.white, false);
            }
        }, false));
        changeStatusBarColor(context, R.color.pinkEndesa, true);
        dialogs.showError(context, context.getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE), context.getResources().getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons);
    }

    public static final void showSuccessSnackBar(Context context, CoordinatorLayout layout) {
        Intrinsics.checkNotNullParameter(context, "$this$showSuccessSnackBar");
        // A null layout does nothing at all, including no status bar change.
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            Typeface greenSuccessTypeface = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold);

            // The text is the congratulation, then "! ", then the save message. The appended "!"
            // guarantees that indexOf finds a position, so the spans below cover the text up to
            // the first "!", normally the whole congratulation.
            String text = context.getResources().getString(R.string.CONGRATULATE_ONE_INFO) + "! " +
                    context.getResources().getString(R.string.SAVE_CHANGES_OK_MESSAGE);

            SpannableStringBuilder spannable = new SpannableStringBuilder(text);

            // getFont may return null, and then only the size span is applied to the
            // congratulation.
            if (greenSuccessTypeface != null) {
                spannable.setSpan(new ECTypefaceSpan("", greenSuccessTypeface), 0, text.indexOf("!"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Enlarges the same range by 5 percent.
            spannable.setSpan(new RelativeSizeSpan(1.05f), 0, text.indexOf("!"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // onShown repeats the green tint, and onDismissed restores white with dark icons
            // whatever the dismiss event.
            Snackbar.Callback snackbarCallback = new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    UiHelpersKt.changeStatusBarColor(context, R.color.white, false);
                }

                @Override
                public void onShown(Snackbar snackbar) {
                    UiHelpersKt.changeStatusBarColor(context, R.color.informationBackgroundGreen, true);
                    super.onShown(snackbar);
                }
            };


            // The bar is turned green before showing, so it matches the snackbar from the start.
            // onDismissed later restores white.
            UiHelpersKt.changeStatusBarColor(context, R.color.informationBackgroundGreen, true);
            // Only the context, layout, styled text and callback are passed; the remaining
            // arguments are null.
            SnackbarUtils.INSTANCE.showSnackbar(context, layout, null, spannable, null, null, null, null, null, null, null, snackbarCallback);
        }
    }
}
