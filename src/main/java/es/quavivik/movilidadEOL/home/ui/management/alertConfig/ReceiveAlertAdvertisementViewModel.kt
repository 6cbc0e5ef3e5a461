/*
 * Backs an alert configuration screen. It builds the list of selectable alert options, checks
 * whether a chosen option needs saving, and sends add, modify and message-list requests through
 * the alerts use case. It also forwards transactions to the transaction sender. Each request's
 * callback posts either the typed response or a status object onto a pair of single-shot events
 * that the screen observes, and postValue lets those callbacks run on any thread. The option list
 * and the selected index are plain mutable state that the screen reads and writes directly, so
 * populateAlertOptions must run before an index into alertOptions is used.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.alerts.AlertFailure
import es.quavivik.movilidadEOL.domain.alerts.AlertListOfAcaAsa
import es.quavivik.movilidadEOL.domain.alerts.AlertsUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

class ReceiveAlertAdvertisementViewModel : ViewModel() {
    
    /**
     * Both collaborators are fetched once, at construction, through their static accessors and are
     * reused for every request.
     */
    private val alertsRepository: AlertsUseCase = AlertsUseCase.instance()
    private val transactionRepository: NeolTransactionSender = NeolTransactionSender.getInstance()

    // Results and errors of the alert requests
    val addAlertResponse = SingleLiveEvent<NEOLAddOrModifyResponse>()
    /**
     * A status event carries the error body for bad-request and authentication failures.
     * Connection and generic errors instead post a new empty NEOLBaseResponse, so those two cases
     * look the same to an observer.
     */
    val addAlertStatus = SingleLiveEvent<NEOLBaseResponse>()

    val modifyAlertResponse = SingleLiveEvent<NEOLAddOrModifyResponse>()
    val modifyAlertStatus = SingleLiveEvent<NEOLBaseResponse>()

    val alertMessagesResponse = SingleLiveEvent<NEOLAlertMessagesResponse>()
    val alertMessagesStatus = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * Options in display order, each pairing an alert type code (3, 4, or -1 with the
     * no-notification label) with its text. The list is rebuilt on every populateAlertOptions
     * call.
     */
    val alertOptions = ArrayList<AlertFailure>()
    /**
     * Starts at -1, which matches no list position, and populateAlertOptions does not reset it.
     */
    var selectedIndex: Int = -1

    // Closes the error dialog and restores the status bar
    private class AcceptClickListener(
        private val context: Context,
        private val activity: FragmentActivity
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            DialogState.dismissCurrent()
            SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
        }
    }

    /**
     * Puts the option for the current alertType first, followed by the others. For example,
     * alertType 4 gives [4, 3, -1], and any value other than 3 or 4 gives [-1, 3, 4]. Clearing the
     * list first keeps repeated calls from duplicating entries.
     */
    fun populateAlertOptions(alertType: Int, context: Context) {
        alertOptions.clear()
        when (alertType) {
            3 -> {
                alertOptions.add(AlertFailure(3, context.resources.getString(R.string.CONSUMPTION_ALERT_EXCEEDED_GENERAL)))
                alertOptions.add(AlertFailure(4, context.resources.getString(R.string.NOTIFICATION_HOUSE_CONSUMPTION)))
                alertOptions.add(AlertFailure(-1, context.resources.getString(R.string.NOT_NOTIFICATION)))
            }
            4 -> {
                alertOptions.add(AlertFailure(4, context.resources.getString(R.string.NOTIFICATION_HOUSE_CONSUMPTION)))
                alertOptions.add(AlertFailure(3, context.resources.getString(R.string.CONSUMPTION_ALERT_EXCEEDED_GENERAL)))
                alertOptions.add(AlertFailure(-1, context.resources.getString(R.string.NOT_NOTIFICATION)))
            }
            else -> {
                alertOptions.add(AlertFailure(-1, context.resources.getString(R.string.NOT_NOTIFICATION)))
                alertOptions.add(AlertFailure(3, context.resources.getString(R.string.CONSUMPTION_ALERT_EXCEEDED_GENERAL)))
                alertOptions.add(AlertFailure(4, context.resources.getString(R.string.NOTIFICATION_HOUSE_CONSUMPTION)))
            }
        }
    }

    /**
     * Does nothing if either argument is null. Otherwise it sets the status bar before showing the
     * generic error dialog, whose single Accept button dismisses the dialog through
     * AcceptClickListener and applies the same status bar setting again.
     */
    fun showErrorDialog(context: Context?, activity: FragmentActivity?) {
        if (activity != null && context != null) {
            val buttons = ArrayList<DialogButton>()
            val listener = AcceptClickListener(context, activity)
            buttons.add(DialogButton(context.resources.getString(R.string.ACCEPT), R.style.pinkButtonLoginText, R.drawable.white_button_background, listener))
            SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
            DialogState.showGenericError(context, context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons)
        }
    }

    private fun isNotNullOrEmpty(value: String?): Boolean {
        return !(value == null || value.isEmpty())
    }

    /**
     * The two flags are accepted but not read, and only emptiness matters, so a value such as
     * "abc" passes.
     */
    fun validateKwh(etKwh: String, flagA: Boolean, flagB: Boolean): Boolean {
        // Simple validation: value must not be null or empty
        return isNotNullOrEmpty(etKwh)
    }

    /**
     * Returns the first alert whose type is 3 or 4, or null when asa is null or no alert matches.
     * A null alertType never matches.
     */
    fun findAlertByType(asa: AlertListOfAcaAsa?): NEOLAlert? {
        var result: NEOLAlert? = null
        if (asa != null) {
            for (alert in asa.alerts) {
                if (alert.alertType?.toInt() == 3 || alert.alertType?.toInt() == 4) {
                    result = alert
                    break
                }
            }
        }
        return result
    }

    /**
     * Uses the same scan as findAlertByType but picks the first alert with push equal to true, so
     * a null push is skipped.
     */
    fun findPushAlert(asa: AlertListOfAcaAsa?): NEOLAlert? {
        var result: NEOLAlert? = null
        if (asa != null) {
            for (alert in asa.alerts) {
                if (alert.push == true) {
                    result = alert
                    break
                }
            }
        }
        return result
    }

    /**
     * Returns false when the existing alert already has the requested type with push enabled.
     * Otherwise, type 3 also needs a non-empty kWh text, and any other type returns true.
     * Examples: an existing pushed type 4 with a request for 4 gives false, a request for 3 with
     * kwh "" gives false, and a request for 4 against a pushed type 3 alert gives true.
     */
    fun shouldShowAlert(neolAlert: NEOLAlert, type: Int, kwh: String, flagA: Boolean, flagB: Boolean): Boolean {
        return if (neolAlert.alertType != null && neolAlert.alertType!!.toInt() == type && neolAlert.push == true) {
            false
        } else if (type == 3) {
            validateKwh(kwh, flagA, flagB)
        } else true
    }

    /**
     * Success goes to addAlertResponse and every failure goes to addAlertStatus, so a caller must
     * observe both events to learn the outcome.
     */
    fun addAlert(request: NEOLAddOrModifyRequest) {
        alertsRepository.addAlert(request, object: AlertsUseCase.AlertsCallback {
            override fun onSuccess(response: Any?) {
                addAlertResponse.postValue(response as NEOLAddOrModifyResponse)
            }

            override fun onErrorBadRequest(errorResponse: Any?) {
                addAlertStatus.postValue(errorResponse as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(errorResponse: Any?) {
                addAlertStatus.postValue(errorResponse as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                addAlertStatus.postValue(NEOLBaseResponse())
            }

            override fun onError() {
                addAlertStatus.postValue(NEOLBaseResponse())
            }
        })
    }

    /**
     * Mirrors addAlert, routing results to the modify pair of events.
     */
    fun modifyAlert(request: NEOLAddOrModifyRequest) {
        alertsRepository.modifyAlert(request, object: AlertsUseCase.AlertsCallback {
            override fun onSuccess(response: Any?) {
                modifyAlertResponse.postValue(response as NEOLAddOrModifyResponse)
            }

            override fun onErrorBadRequest(errorResponse: Any?) {
                modifyAlertStatus.postValue(errorResponse as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(errorResponse: Any?) {
                modifyAlertStatus.postValue(errorResponse as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                modifyAlertStatus.postValue(NEOLBaseResponse())
            }

            override fun onError() {
                modifyAlertStatus.postValue(NEOLBaseResponse())
            }
        })
    }

    /**
     * Uses the same routing for the alert message list, with success going to
     * alertMessagesResponse and failures to alertMessagesStatus.
     */
    fun loadAlertMessages(request: NEOLAlertMessagesRequest) {
        alertsRepository.getAlertMessages(request, object: AlertsUseCase.AlertsCallback {
            override fun onSuccess(response: Any?) {
                alertMessagesResponse.postValue(response as NEOLAlertMessagesResponse)
            }

            override fun onErrorBadRequest(errorResponse: Any?) {
                alertMessagesStatus.postValue(errorResponse as NEOLAlertMessagesResponse)
            }

            override fun onErrorAuthentication(errorResponse: Any?) {
                alertMessagesStatus.postValue(errorResponse as NEOLAlertMessagesResponse)
            }

            override fun onErrorConnection() {
                alertMessagesStatus.postValue(NEOLBaseResponse())
            }

            override fun onError() {
                alertMessagesStatus.postValue(NEOLBaseResponse())
            }
        })
    }

    /**
     * Hands the request straight to the sender, and no result comes back through this view model.
     */
    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionRepository.sendTransaction(neolTransaction)
    }
}
