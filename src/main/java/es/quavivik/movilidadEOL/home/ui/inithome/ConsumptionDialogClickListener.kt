/*
 * Opens the dialog that explains the date of the aggregated consumption's last reading. It shows
 * that reading as a long Spanish date together with the period's start and end.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import android.content.Context
import android.view.View
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumption
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.bills.BillDateRange
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils

class ConsumptionDialogClickListener(private val nEOLConsumption: NEOLAggregatedConsumption,
                                     private val fechaStart: String?,
                                     private val fechaEnd: String?,
                                     private val mContext: Context, private val homeFragment: HomeFragment
): View.OnClickListener
{
    // The dialog shows the period's dates fechaStart and fechaEnd.
    override fun onClick(view: View?) {
        // The dialog gets a single button, whose action is HomeClickListener.INSTANCE.
        val buttons:ArrayList<DialogButton> = ArrayList()
        buttons.add(DialogButton(homeFragment.resources.getString(R.string.MY_PROFILE_MAIL_SENT_OK),
            R.style.registerStep,
            R.drawable.white_button_background, HomeClickListener.INSTANCE))
        // Without a last reading the click does nothing, because the dialog needs that date;
        // fechaStart and fechaEnd may be null and are passed on as they are.
        nEOLConsumption.lastReading?.let {
            DialogState.showWhyThisDate(mContext, buttons,
            BillDateRange(FormatUtils.formatLongSpanishDate(it, mContext), fechaStart, fechaEnd))

        }
    }

}
