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
import es.quavivik.movilidadEOL.domain.alerts.AlertFailure
import es.quavivik.movilidadEOL.domain.alerts.AlertsUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * Holds the weekday selection as a map keyed "L", "M", "X", "J", "V", "S", "D", plus the chosen
 * repetition option (0, 1 or 2). The save, repeat and every-day checks all read these.
 */
class ReceiveAlertLightPriceViewModel : ViewModel(), DayActivationAdapter.OnDayCheckedListener {

    private val alertRepository = AlertsUseCase.create()
    private val transactionRepository = NeolTransactionSender.create()

    val createSuccess = SingleLiveEvent<NEOLAddOrModifyResponse>()
    val createError = SingleLiveEvent<NEOLBaseResponse>()
    val modifySuccess = SingleLiveEvent<NEOLAddOrModifyResponse>()
    val modifyError = SingleLiveEvent<NEOLBaseResponse>()

    var daysOfWeek = HashMap<String, Boolean>()
        private set
    val alertOptions = ArrayList<AlertFailure>()
    /**
     * -1 means no option has been chosen yet, so isRepeating and isEveryDay both return false
     * until setSelectedOption is called.
     */
    private var selectedOption: Int = -1
    val daysChanged = SingleLiveEvent<Boolean>()

    /**
     * Devolvemos el listener de cambio para cada día que sirve para la activación/desactivación
     */
    val dayListener: DayActivationAdapter.OnDayCheckedListener
        get() = this

    /**
     * Index 0 maps to "L" through index 6 to "D". Any other index changes no key but still posts
     * daysChanged.
     */
    override fun onDayChecked(index: Int, isChecked: Boolean) {
        when (index) {
            0 -> daysOfWeek["L"] = isChecked
            1 -> daysOfWeek["M"] = isChecked
            2 -> daysOfWeek["X"] = isChecked
            3 -> daysOfWeek["J"] = isChecked
            4 -> daysOfWeek["V"] = isChecked
            5 -> daysOfWeek["S"] = isChecked
            6 -> daysOfWeek["D"] = isChecked
        }

        // postValue can be called from any thread. If several posts happen before the main thread
        // runs, only the last value is delivered.
        daysChanged.postValue(true)
    }

    /**
     * Activamos o desactivamos todos los días de la semana
     */
    fun setAllDays(selectAll: Boolean) {
        daysOfWeek["L"] = selectAll
        daysOfWeek["M"] = selectAll
        daysOfWeek["X"] = selectAll
        daysOfWeek["J"] = selectAll
        daysOfWeek["V"] = selectAll
        daysOfWeek["S"] = selectAll
        daysOfWeek["D"] = selectAll

        daysChanged.postValue(true)
    }

    /**
     * Comprobamos si los dias de la semana han cambiado antes de activar el botón Guardar
     */
    fun isSaveAllowed(selectedAlert: NEOLAlert?, selectedOption: Int): Boolean {
        // Only option 1 compares days. For options 0 and 2, or when the map is empty, saving is
        // always allowed.
        if (selectedOption == 1 && daysOfWeek.isNotEmpty()) {
            // Si se ha seleccionado un día de la semana, pero no era el mismo al que estaba seleccionado previamente, guardar
            if (selectedAlert != null && selectedAlert.getDaysOfWeek() != null && (selectedAlert.getDaysOfWeek() == daysOfWeek)) return false
        }
        return true
    }

    /**
     * Al cargar la vista, si estamos en modo edición cargamos los días de la semana de la alerta
     * @param selectedAlert: la NEOLAlert seleccionada
     */
    fun loadDays(selectedAlert: NEOLAlert?) {
        if (selectedAlert != null) {
            daysOfWeek = selectedAlert.getDaysOfWeek()
        } else {
            daysOfWeek = NEOLAlert.CREATOR.getEmptyDayOfWeek()
        }
    }

    /**
     * Utilizado para establecer el selectedOption
     * @param selectedOp: Int - nuevo selected
     */
    fun setSelectedOption(selectedOp: Int) {
        selectedOption = selectedOp
    }

    /**
     * Utilizado para verificar el estado de selectedOption
     * @return isRepeating: Boolean - true si son algunos días o todos
     */
    fun isRepeating(): Boolean {
        return selectedOption == 1 || selectedOption == 2
    }

    /**
     * Utilizado para verificar el estado de selectedOption
     * @return isEveryDay: Boolean - true si es todos los días
     */
    fun isEveryDay(): Boolean {
        return selectedOption == 2
    }

    /**
     * Función para comprobar que hay algún día de la semana seleccionado
     * @return true si encuentra un valor true en daysOfWeek
     */
    fun hasAnyDaySelected(): Boolean {
        // A key missing from the map reads as null, and null != false counts as selected, so a map
        // holding only "L"=false returns true. Only an empty map or one with all seven keys set to
        // false returns false.
        return(((daysOfWeek["L"] != false) ||
                (daysOfWeek["M"] != false) ||
                (daysOfWeek["X"] != false) ||
                (daysOfWeek["J"] != false) ||
                (daysOfWeek["V"] != false) ||
                (daysOfWeek["S"] != false) ||
                (daysOfWeek["D"] != false)) &&
                daysOfWeek.isNotEmpty())
    }

    /**
     * Función para verificar el estado de todos los días de la semana
     * @param selectedAlert: NEOLAlert - alerta seleccionada para comprobar estado inicial
     * @return if selectedDays es 0 -> ningún día, es > pero no = que el número de días, hay algún
     * día seleccionado; en otro caso, todos
     */
    fun getDaysSelectionState(selectedAlert: NEOLAlert?): Int {
        // Uses the same ids as buildOptions. It gives 0 when the alert or its map is null or
        // nothing is true, 2 when every entry is true, and 1 otherwise. For example, 3 true out of
        // 7 gives 1 and 7 out of 7 gives 2.
        val selectedDays: HashMap<String, Boolean>? = selectedAlert?.getDaysOfWeek()
        var selectedDaysCount = 0
        val daysCount = selectedDays?.values?.size?:0
        for (i in 0 until daysCount) {
            if(selectedDays?.values?.toList()?.get(i) == true) {
                selectedDaysCount += 1
            }
        }
        return if(selectedDaysCount != 0) {
                // The count is compared with the map size, not seven, so a smaller map whose
                // entries are all true also gives 2.
                if(selectedDays?.size == selectedDaysCount) 2 else 1
            } else 0

    }

    /**
     * Añade la lista de opciones de notificaciones para elegir
     */
    fun buildOptions(option:Int, context: Context) {
        // The list is cleared first so repeated calls do not stack entries. An option outside 0..2
        // leaves the list empty.
        alertOptions.clear()
        // The option passed in is placed first, followed by the other two. The ids are 0 for no
        // notification, 1 for some days and 2 for every day, matching selectedOption.
        when (option) {
            0 -> {
                alertOptions.add(AlertFailure(0,context.resources.getString(R.string.NOT_NOTIFICATION)))
                alertOptions.add(AlertFailure(2,context.resources.getString(R.string.EVERYDAY)))
                alertOptions.add(AlertFailure(1,context.resources.getString(R.string.SOMEDAY_AT_WEEK)))
            }
            1 -> {
                alertOptions.add(AlertFailure(1,context.resources.getString(R.string.SOMEDAY_AT_WEEK)))
                alertOptions.add(AlertFailure(2,context.resources.getString(R.string.EVERYDAY)))
                alertOptions.add(AlertFailure(0,context.resources.getString(R.string.NOT_NOTIFICATION)))
            }
            2 -> {
                alertOptions.add(AlertFailure(2,context.resources.getString(R.string.EVERYDAY)))
                alertOptions.add(AlertFailure(1,context.resources.getString(R.string.SOMEDAY_AT_WEEK)))
                alertOptions.add(AlertFailure(0,context.resources.getString(R.string.NOT_NOTIFICATION)))
            }
        }
    }

    /**
     * Función para enviar la transacción con la acción que se ha realizado
     * @param neolTransaction: NEOLTransactionRequest - transacción para el envío
     */
    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionRepository.sendTransaction(neolTransaction)
    }

    /**
     * Creación de la alerta mediante el UseCase
     * @param addOrModifyRequest: NEOLAddOrModifyRequest - la alerta a crear
     */
    fun addAlert(addOrModifyRequest: NEOLAddOrModifyRequest) {
        alertRepository.addAlert(addOrModifyRequest, object : AlertsUseCase.AlertsCallback{
            override fun onSuccess(response: Any?) {
                // The cast throws if the response is null or of another type.
                createSuccess.postValue(response as NEOLAddOrModifyResponse)
            }
            override fun onErrorAuthentication(response: Any?) {
                createError.postValue(response as NEOLBaseResponse)
            }
            override fun onErrorConnection() {
                // Connection and generic failures have no response body, so an empty
                // NEOLBaseResponse is posted and observers still receive a value.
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
     * Llamada a modificación mediante el Usecase
     * @param addOrModifyRequest: NEOLAddOrModifyRequest - la alerta a modificar
     */
    fun modifyAlert(addOrModifyRequest: NEOLAddOrModifyRequest) {
        alertRepository.modifyAlert(addOrModifyRequest, object : AlertsUseCase.AlertsCallback{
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
     * Función para mostrar el diálogo de error
     */
    fun showErrorDialog(context: Context?, activity: FragmentActivity?) {
        // Nothing is shown when either argument is null.
        if (activity != null && context != null) {
            val buttons: ArrayList<DialogButton> = ArrayList()
            buttons.add(DialogButton(context.resources.getString(R.string.ACCEPT), R.style.pinkButtonLoginText, R.drawable.white_button_background, View.OnClickListener { view ->
                DialogState.instance.dismissCurrent()
                SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
            }))
            // The status bar appearance is applied before the dialog is shown and again when its
            // button dismisses it.
            SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
            DialogState.instance.showError(context, context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons)
        }
    }
}
