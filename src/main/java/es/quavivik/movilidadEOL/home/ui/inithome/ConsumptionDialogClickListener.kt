package es.quavivik.movilidadEOL.home.ui.inithome

import android.content.Context
import android.view.View
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumption
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.bills.BillDateRange
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import kotlin.jvm.internal.Ref

class ConsumptionDialogClickListener(private val nEOLConsumption: NEOLAggregatedConsumption,
                                     private val fechaStart: Ref.ObjectRef<String?>,
                                     private val fechaEnd: Ref.ObjectRef<String?>,
                                     private val mContext: Context, private val homeFragment: HomeFragment
): View.OnClickListener
{
    // The date refs are read on each click, so the dialog shows whatever fechaStart and fechaEnd
    // hold at that moment.
    override fun onClick(view: View?) {
        val buttons:ArrayList<DialogButton> = ArrayList()
        buttons.add(DialogButton(homeFragment.resources.getString(R.string.MY_PROFILE_MAIL_SENT_OK),
            R.style.registerStep,
            R.drawable.white_button_background, OkButtonAction))
        // Without a lastReading no dialog is shown.
        nEOLConsumption.lastReading?.let {
            DialogState.showBillDateRange(mContext, buttons,
            BillDateRange(FormatUtils.formatDate(it, mContext), fechaStart.element, fechaEnd.element))

        }
    }

}
