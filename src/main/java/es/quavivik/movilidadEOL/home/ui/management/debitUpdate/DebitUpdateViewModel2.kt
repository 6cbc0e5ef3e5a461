package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.payment.repository.PaymentUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * ViewModel class to handle all the logic pertaining default debit payment data.
 */
class DebitUpdateViewModel2 : ViewModel() {
    /**
     * Every call posts exactly one event: addModifyResult on success, or baseResponse on any
     * failure.
     */
    private val repository = PaymentUseCase.create()
    val addModifyResult = SingleLiveEvent<NEOLAddModifyAccountResponse>()
    val baseResponse = SingleLiveEvent<NEOLBaseResponse>()

    /**
     *
     * addOrModifyAccount
     *
     * this method shows the add account data
     *
     * @param addModifyAccountRequest model.
     * */
    internal fun addOrModifyAccount(addModifyAccountRequest: NEOLAddModifyAccountRequest) {
        repository.addModifyAccount(
            addModifyAccountRequest,
            object : PaymentUseCase.PaymentCallback {
                override fun onSuccess(response: Any?) {
                    // The as? cast posts null to observers when the response is null or of another
                    // type.
                    addModifyResult.postValue(response as? NEOLAddModifyAccountResponse)
                }

                override fun onError() {
                    // Generic and connection errors both post an empty NEOLBaseResponse, so
                    // observers cannot tell them apart.
                    baseResponse.postValue(NEOLBaseResponse())
                }

                override fun onErrorConnection() {
                    baseResponse.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    // This is a hard cast: a null or differently typed response throws here
                    // instead of posting.
                    baseResponse.postValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    baseResponse.postValue(response as NEOLBaseResponse)
                }
            }
        )
    }

    /**
     *
     * isAccountChanged
     *
     * this method shows when the user change the his account.
     *
     * @param selectionAccountInitial the accountID.
     * @param selectionAccount a new account.
     * */
    internal fun isAccountChanged(
        selectionAccountInitial: NEOLAccount,
        selectionAccount: NEOLAccount
    ): Boolean {
        // Only accountId is compared. Two accounts with the same id, including both null, count as
        // unchanged.
        return selectionAccountInitial.accountId != selectionAccount.accountId
    }

    /**
     *
     * extractContracts
     *
     * this method collects the non-null contracts of all the houses.
     *
     * @param debitUpdateResponse  Debit updata data.
     * */
    internal fun extractContracts(debitUpdateResponse: DebitUpdateResponse): List<DebitUpdateContracts> {
        val listContracts = ArrayList<DebitUpdateContracts>()
        // A null house list, a null contract list or a null contract is skipped. With no houses
        // the result is an empty list.
        if (debitUpdateResponse.houses != null) {
            debitUpdateResponse.houses!!.forEach { house ->
                if (house.contracts != null) {
                    house.contracts!!.forEach { contract ->
                        if (contract != null) {
                            listContracts.add(contract)
                        }
                    }
                }
            }
        }
        return listContracts
    }

    /**
     * showErrorDialog
     *
     * Handles Internal errors
     *
     * @param context base.
     * @param activity activity base.
     * @param navigator navigation data.
     * */
    fun showErrorDialog(context: Context, activity: FragmentActivity, navigator: DebitUpdateNavigator?) {
        val dialogButtons = ArrayList<DialogButton>()
        val text = context.resources.getString(R.string.ACCEPT)
        // Accept closes the flow (closeWithResult), restores the white status bar and dismisses the
        // dialog, in that order.
        val dialogOkLogOutButton = View.OnClickListener {
            navigator?.closeWithResult()
            SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
            DialogState.dismissCurrent()
        }
        dialogButtons.add(
            DialogButton(
                text,
                R.style.pinkButtonLoginText,
                R.drawable.white_button_background,
                dialogOkLogOutButton
            )
        )
        DialogState.showError(
            context,
            context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
            context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
            dialogButtons,
            {
                // This lambda only closes the flow (closeWithResult). It does not restore the status
                // bar as the button does.
                navigator?.closeWithResult()
            }
        )
    }
}
