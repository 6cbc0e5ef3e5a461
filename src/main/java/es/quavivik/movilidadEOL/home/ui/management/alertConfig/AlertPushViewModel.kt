/*
 * Backs the push setting of an alert-configuration screen. It compares an alert's stored push flag
 * with the switch state, forwards create and modify requests to the alerts use case, and shows a
 * generic error dialog. Each request result arrives through an AlertsCallback and is posted to one
 * of four SingleLiveEvent fields, with separate success and error events for create and modify.
 * Failures without a server body post an empty NEOLBaseResponse, so the error event still fires.
 * The only state held between calls is the two use-case instances.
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
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.alerts.AlertsUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * Handles an alert's push flag and sends create or modify requests. Unlike ReceiveAlertLightPriceViewModel,
 * it keeps no day or option state.
 */
class AlertPushViewModel : ViewModel() {

    /**
     * Both use cases are created once per ViewModel instance and shared by every request below.
     */
    private val alertRepository = AlertsUseCase.create()
    private val transactionRepository = NeolTransactionSender.create()

    /**
     * Success and error events are kept separate per operation, so an observer can tell a failed
     * create from a failed modify.
     */
    val modifySuccess = SingleLiveEvent<NEOLAddOrModifyResponse>()
    val modifyError = SingleLiveEvent<NEOLBaseResponse>()
    val createSuccess = SingleLiveEvent<NEOLAddOrModifyResponse>()
    val createError = SingleLiveEvent<NEOLBaseResponse>()

    fun isPushEnabled(neolAlert: NEOLAlert): Boolean {
        // Comparing with true treats a null push as disabled: push = null gives false.
        return neolAlert.push == true
    }

    fun isPushChanged(selectedAlert: NEOLAlert?, isActive:Boolean):Boolean {
        // A missing alert counts as push off, so in create mode only switching push on is a
        // change: null with isActive true gives true, and null with false gives false.
        val wasActive = if (selectedAlert != null)isPushEnabled(selectedAlert) else false
        return wasActive != isActive
    }

    /**
     * Llamada para enviar transacción de evento
     * @param neolTransaction: NEOLTransactionRequest - transacción generada
     */
    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        // This ViewModel does not observe any result of the send.
        transactionRepository.sendTransaction(neolTransaction)
    }

    /**
     * Función para enviar la modificación de la alerta
     * al usecase (servicio) para realizar la llamada
     * @param addOrModifyRequest: NEOLAddOrModifyRequest - el pojo con el request para modificar
     */
    fun modifyAlert(addOrModifyRequest:NEOLAddOrModifyRequest) {
        // Authentication and bad-request failures forward the server body cast to
        // NEOLBaseResponse. Connection and generic failures post a new empty NEOLBaseResponse
        // instead, so all four failure kinds reach modifyError.
        alertRepository.modifyAlert(addOrModifyRequest,object : AlertsUseCase.AlertsCallback{
            override fun onSuccess(response: Any?) {
                modifySuccess.postValue(response as NEOLAddOrModifyResponse)
            }
            override fun onErrorAuthentication(response: Any?) {
                modifyError.postValue(response as NEOLBaseResponse)
            }
            override fun onErrorConnection() {
                modifyError.postValue(NEOLBaseResponse())
            }
            override fun onErrorBadRequest(response: Any?) {
                modifyError.postValue(response as NEOLBaseResponse)
            }
            override fun onError() {
                modifyError.postValue(NEOLBaseResponse())
            }
        })
    }

    /**
     * Función para enviar la creación de una nueva alerta
     * al usecase (servicio) para realizar la llamada
     * @param addOrModifyRequest: NEOLAddOrModifyRequest - el pojo con el request para crear
     */
    fun createAlert(addOrModifyRequest:NEOLAddOrModifyRequest) {
        // This uses the same result mapping as modifyAlert, but goes through addAlert and posts to
        // the create events.
        alertRepository.addAlert(addOrModifyRequest,object : AlertsUseCase.AlertsCallback{
            override fun onSuccess(response: Any?) {
                createSuccess.postValue(response as NEOLAddOrModifyResponse)
            }
            override fun onErrorAuthentication(response: Any?) {
                createError.postValue(response as NEOLBaseResponse)
            }
            override fun onErrorConnection() {
                createError.postValue(NEOLBaseResponse())
            }
            override fun onErrorBadRequest(response: Any?) {
                createError.postValue(response as NEOLBaseResponse)
            }
            override fun onError() {
                createError.postValue(NEOLBaseResponse())
            }
        })
    }

    /**
     * Función para mostrar el diálogo de error
     */
    fun showErrorDialog(context: Context?, activity: FragmentActivity?) {
        // Nothing is shown unless both an activity and a context are available.
        if (activity != null && context != null) {
            val buttons: ArrayList<DialogButton> = ArrayList()
            // The Accept button dismisses the dialog through the shared DialogState and sets the
            // status bar to white again.
            buttons.add(DialogButton(context.resources.getString(R.string.ACCEPT), R.style.pinkButtonLoginText, R.drawable.white_button_background, View.OnClickListener { view ->
                DialogState.instance.dismissCurrent()
                SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
            }))
            // The status bar is set to white before the error is shown, as well as on dismissal.
            SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
            DialogState.instance.showError(context, context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons)
        }
    }
}
