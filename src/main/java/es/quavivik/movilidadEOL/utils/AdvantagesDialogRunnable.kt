/*
 * Shows a full-screen blue dialog with three SelectionComponent cells and one action button
 * labelled by the caller. run() calls DialogState.dismissCurrent and adds the button and
 * close-icon listeners. Then, for each cell, it restyles the title, removes the vertical centring
 * of its start image and sets a title whose first string resource is drawn in the
 * univers_ltstd_bold font at 1.05 times size. The dialog is registered with DialogState and shown
 * last.
 */
package es.quavivik.movilidadEOL.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.components.SelectionComponent
import es.quavivik.movilidadEOL.utils.DialogState.Dialogs.CloseAccountDialogClickListener
import es.quavivik.movilidadEOL.utils.DialogState.Dialogs.DismissAccountDialogClickListener
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan

/**
 * context may be null, and then run() shows nothing; text becomes the label of the single action
 * button.
 */
class AdvantagesDialogRunnable(val context: Context?, val text: String) : Runnable {

    override fun run() {
        // Without a context no dialog can be built, so nothing is shown.
        if (context == null) return
        // Runs before this dialog is registered with DialogState at the end, so it acts on the
        // previously held dialog.
        DialogState.dismissCurrent()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val adviceLayout: View = inflater.inflate(es.quavivik.movilidadEOL.R.layout.advantages_screen_blue, null)
        val dialogAlerta = Dialog(context, es.quavivik.movilidadEOL.R.style.FullScreenBlueDialogStyle)
        dialogAlerta.setContentView(adviceLayout)
        // Back presses and outside touches cannot close it; only the button or the close icon
        // listeners can.
        dialogAlerta.setCancelable(false)
        dialogAlerta.setCanceledOnTouchOutside(false)

        val firstCell: SelectionComponent =
            adviceLayout.findViewById<SelectionComponent>(es.quavivik.movilidadEOL.R.id.scFast)
        val secondCell: SelectionComponent =
            adviceLayout.findViewById<SelectionComponent>(es.quavivik.movilidadEOL.R.id.scSaving)
        val thirdCell: SelectionComponent =
            adviceLayout.findViewById<SelectionComponent>(es.quavivik.movilidadEOL.R.id.scFlexibility)
        val buttonContainer: LinearLayout = adviceLayout.findViewById<LinearLayout>(es.quavivik.movilidadEOL.R.id.llButtons)
        val ivClose: View = adviceLayout.findViewById<View>(es.quavivik.movilidadEOL.R.id.ivClose)
        // The action button is built in code rather than taken from the layout, and it is the only
        // view added to llButtons here.
        val button: Button = Button(context)
        button.text = text
        button.setAllCaps(false)
        button.background = context?.let {
            ContextCompat.getDrawable(it, es.quavivik.movilidadEOL.R.drawable.white_button_background)
        }
        // setTextAppearance(int) exists only from API 23 (M); older versions need the overload
        // that also takes a Context.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            button.setTextAppearance(es.quavivik.movilidadEOL.R.style.facebookText)
        } else {
            button.setTextAppearance(context, es.quavivik.movilidadEOL.R.style.facebookText)
        }
        // The button and the close icon use two different listeners,
        // DismissAccountDialogClickListener and CloseAccountDialogClickListener, both nested in
        // DialogState.Dialogs.
        button.setOnClickListener(DismissAccountDialogClickListener)
        buttonContainer.addView(button)
        ivClose.setOnClickListener(CloseAccountDialogClickListener)
        // Every cell tweak needs resources, which come from the context.
        if (context != null) {
            // getFont can return null; then the font spans below are skipped, but the 1.05 size
            // spans are still applied.
            val font: Typeface? =
                ResourcesCompat.getFont(context, es.quavivik.movilidadEOL.R.font.univers_ltstd_bold)
            // All three titles get the textDirectionWhite style before their spannable text is set
            // at the end of this block.
            firstCell.setTitleStyle(es.quavivik.movilidadEOL.R.style.textDirectionWhite)
            secondCell.setTitleStyle(es.quavivik.movilidadEOL.R.style.textDirectionWhite)
            thirdCell.setTitleStyle(es.quavivik.movilidadEOL.R.style.textDirectionWhite)

            // The start image comes from the cell's cached views and is cast to
            // AppCompatImageView, and its params to RelativeLayout.LayoutParams; a different view
            // or parent type throws ClassCastException.
            val firstImg: AppCompatImageView =
                firstCell.findCachedView(ResourceIds.ivStart) as AppCompatImageView
            var imgLayoutParams: RelativeLayout.LayoutParams =
                (firstImg.getLayoutParams() as RelativeLayout.LayoutParams)
            // A subject of 0 turns the CENTER_VERTICAL rule off, so the image stops being centred
            // vertically; setLayoutParams is needed for the view to lay out again with the changed
            // rule.
            imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0)
            firstImg.setLayoutParams(imgLayoutParams)

            val secondImg: AppCompatImageView =
                secondCell.findCachedView(ResourceIds.ivStart) as AppCompatImageView
            // The same change is made for the second and third cells, reusing imgLayoutParams for
            // each.
            imgLayoutParams =
                (secondImg.getLayoutParams() as RelativeLayout.LayoutParams)
            imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0)
            secondImg.setLayoutParams(imgLayoutParams)

            val thirdImg: AppCompatImageView =
                thirdCell.findCachedView(ResourceIds.ivStart) as AppCompatImageView
            imgLayoutParams =
                (thirdImg.getLayoutParams() as RelativeLayout.LayoutParams)
            imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0)
            thirdImg.setLayoutParams(imgLayoutParams)

            // Each title is the ONE string, a space, then the TWO string. For example, ONE "Fast"
            // and TWO "charging" give "Fast charging", and only "Fast" is emphasised below.
            val highValueLine1: String = context.resources
                ?.getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FAST_ONE)
                .toString() + " " +
                    context.resources
                        ?.getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FAST_TWO)
                        .toString()
            val highValueLine2: String = context.resources
                ?.getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_SAVE_ONE)
                .toString() + " " +
                    context.resources
                        ?.getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_SAVE_TWO)
                        .toString()
            val highValueLine3: String = context.resources
                ?.getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FLEXIBILITY_ONE)
                .toString() + " " +
                    context.resources
                        ?.getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FLEXIBILITY_TWO)
                        .toString()
            val spanFast = SpannableStringBuilder(highValueLine1)
            val spanSave = SpannableStringBuilder(highValueLine2)
            val spanFlexibility = SpannableStringBuilder(highValueLine3)
            if (font != null) {
                // A new ECTypefaceSpan is made for each title instead of one object shared across
                // the three builders.
                var typefaceSpan: ECTypefaceSpan = ECTypefaceSpan(
                    "", font
                )
                // The range runs from indexOf of the ONE string to that index plus its length;
                // since each title starts with ONE, "Fast charging" gives [0, 4).
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
                spanFast.setSpan(
                    typefaceSpan,
                    highValueLine1.indexOf(
                        context.resources
                            .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FAST_ONE)
                    ),
                    highValueLine1.indexOf(
                        context.resources
                            .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FAST_ONE)
                    ) +
                            context.resources
                                .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FAST_ONE).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                typefaceSpan = ECTypefaceSpan(
                    "", font
                )
                spanSave.setSpan(
                    typefaceSpan,
                    highValueLine2.indexOf(
                        context.resources
                            .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_SAVE_ONE)
                    ),
                    highValueLine2.indexOf(
                        context.resources
                            .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_SAVE_ONE)
                    ) +
                            context.resources
                                .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_SAVE_ONE).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                typefaceSpan = ECTypefaceSpan(
                    "", font
                )
                spanFlexibility.setSpan(
                    typefaceSpan,
                    highValueLine3.indexOf(
                        context.resources
                            .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FLEXIBILITY_ONE)
                    ),
                    highValueLine3.indexOf(
                        context.resources
                            .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FLEXIBILITY_ONE)
                    ) +
                            context.resources
                                .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FLEXIBILITY_ONE).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // RelativeSizeSpan(1.05f) draws the same ONE range 5% larger than the rest of the
            // title, so 20 sp text becomes 21 sp.
            var sizeSpan: RelativeSizeSpan =
                RelativeSizeSpan(1.05f)
            spanFast.setSpan(
                sizeSpan,
                highValueLine1.indexOf(
                    context.resources
                        .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FAST_ONE)
                ),
                highValueLine1.indexOf(
                    context.resources
                        .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FAST_ONE)
                ) +
                        context.resources
                            .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FAST_ONE).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Each builder gets its own size span, over the same ONE-string range as its font
            // span.
            sizeSpan = RelativeSizeSpan(1.05f)
            spanSave.setSpan(
                sizeSpan,
                highValueLine2.indexOf(
                    context.resources
                        .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_SAVE_ONE)
                ),
                highValueLine2.indexOf(
                    context.resources
                        .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_SAVE_ONE)
                ) +
                        context.resources
                            .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_SAVE_ONE).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            sizeSpan = RelativeSizeSpan(1.05f)
            spanFlexibility.setSpan(
                sizeSpan, highValueLine3.indexOf(
                    context.resources
                        .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FLEXIBILITY_ONE)
                ),
                highValueLine3.indexOf(
                    context.resources
                        .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FLEXIBILITY_ONE)
                ) +
                        context.resources
                            .getString(es.quavivik.movilidadEOL.R.string.ADVANTAGE_OPTION_FLEXIBILITY_ONE).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Titles are set last, once both kinds of spans are attached.
            firstCell.setSpannableTitlte(spanFast)
            secondCell.setSpannableTitlte(spanSave)
            thirdCell.setSpannableTitlte(spanFlexibility)
        }

        // The dialog is registered and shown only after every view is configured; when context is
        // null, run() returned before this point.
        DialogState.setDialog(dialogAlerta)
        DialogState.getDialog()?.show()
    }

}
