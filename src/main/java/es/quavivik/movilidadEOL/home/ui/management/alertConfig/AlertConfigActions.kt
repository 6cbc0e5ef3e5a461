/*
 * Each action pairs a navigation action id with a Bundle that is built anew each time arguments is
 * read. The key strings must match the argument names that the target destinations declare.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig

import android.os.Bundle
import androidx.navigation.NavDirections
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert
import es.quavivik.movilidadEOL.domain.alerts.AlertListOfAcaAsa

/** Navigation actions of the alert graph, with the arguments the target screens read. */
class ActionAlertLightPrice(private val neolAlert: NEOLAlert) : NavDirections {
    override val actionId: Int get() = R.id.action_alert_light_price
    override val arguments: Bundle get() = Bundle().apply { putParcelable("neolAlert", neolAlert) }
}

class ActionAlertNewInvoices(private val neolAlert: NEOLAlert) : NavDirections {
    override val actionId: Int get() = R.id.action_alert_new_invoices
    override val arguments: Bundle get() = Bundle().apply { putParcelable("neolAlert", neolAlert) }
}

class ActionAlertAdvertisement(private val contractId: String, private val neolAlert: AlertListOfAcaAsa) : NavDirections {
    override val actionId: Int get() = R.id.action_alert_advertisement
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("contractId", contractId)
            // This uses the same "neolAlert" key as the other actions but holds an
            // AlertListOfAcaAsa, so the receiving screen must read it as that type.
            putParcelable("neolAlert", neolAlert)
        }
}
