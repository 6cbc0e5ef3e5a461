/*
 * Sends a debit update request through DebitUpdateUseCase and reduces its five callback outcomes
 * to two one-shot events: a success goes to successResult and every other outcome goes to
 * errorResult. Connection and generic errors post a response built with a null house list.
 * Authentication and bad-request failures post the response the use case handed back. Helpers read
 * the contract-holder houses from the session and match a debit house to a selected house by
 * alias. showDebitUpdateError builds the generic error dialog and wires it to AcceptClickListener
 * and CloseClickListener.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateHouse
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateRequest
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.debitupdate.DebitUpdateUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SessionManager

class DebitUpdateHouseViewModel : ViewModel() {

    val successResult = SingleLiveEvent<DebitUpdateResponse>()
    val errorResult = SingleLiveEvent<DebitUpdateResponse>()

    private val useCase = DebitUpdateUseCase.instance

    fun sendDebitUpdate(debitUpdateRequest: DebitUpdateRequest) {
        useCase.sendDebitUpdate(
            debitUpdateRequest,
            object : DebitUpdateUseCase.DebitUpdateCallback {
                override fun onErrorConnection() {
                    // There is no server response in this case, so observers get a response whose
                    // house list is null; onError does the same.
                    errorResult.postValue(DebitUpdateResponse(null as List<DebitUpdateHouse>?))
                }

                override fun onErrorAuthentication(param: Any?) {
                    // A null param or one that is not a DebitUpdateResponse makes this cast throw
                    // inside the callback.
                    errorResult.postValue(param as DebitUpdateResponse)
                }

                override fun onSuccess(param: Any?) {
                    successResult.postValue(param as DebitUpdateResponse)
                }

                override fun onError() {
                    errorResult.postValue(DebitUpdateResponse(null as List<DebitUpdateHouse>?))
                }

                override fun onErrorBadRequest(param: Any?) {
                    errorResult.postValue(param as DebitUpdateResponse)
                }
            }
        )
    }

    /**
     * Each client whose role matches the contract-holder string overwrites the result with its
     * house list. With several such clients, the last one whose list is not null wins; with none,
     * the result is an empty list.
     */
    fun getTitularHouses(): List<NEOLHouse> {
        var houses: List<NEOLHouse> = mutableListOf()
        SessionManager.getUserInfo()?.contactPerson?.clients?.forEach {
            if (it.rol == "Titular de contrato")
                it.houses?.let { titularHouses -> houses = titularHouses }
        }
        return houses
    }

    fun findDebitHouse(
        debitHouses: List<DebitUpdateHouse>,
        houseSelected: NEOLHouse
    ): DebitUpdateHouse? {
        var selectedHouse: DebitUpdateHouse? = null
        // The scan never stops early, so when several debit houses share the selected alias the
        // last one is returned. Entries with a null house are skipped, and no match gives null.
        debitHouses.forEach { debitUpdate: DebitUpdateHouse ->
            debitUpdate.house?.let { houseAlias ->
                if (houseAlias == houseSelected.alias) selectedHouse = debitUpdate
            }
        }
        return selectedHouse
    }

    /**
     * Both buttons call closeCancelled on the navigator when it is present. Only accept also resets
     * the status bar and dismisses the dialog.
     */
    fun showDebitUpdateError(
        context: Context,
        activity: FragmentActivity,
        navigator: DebitUpdateNavigator?
    ) {
        val buttons =
            arrayListOf(
                DialogButton(
                    text = context.resources.getString(R.string.ACCEPT),
                    textStyle = R.style.pinkButtonLoginText,
                    buttonBackground = R.drawable.white_button_background,
                    listener = AcceptClickListener(navigator, activity, context)
                )
            )

        DialogState.showError(
            context = context,
            title = context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
            message = context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
            dialogButtons = buttons,
            listener = CloseClickListener(navigator)
        )
    }
}
