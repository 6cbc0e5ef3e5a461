package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.payment.repository.PaymentUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.Validator

/**
 * ViewModel class to handle all the logic for validating user payment information and updating the contract payment (NEOLAccount).
 */
class AddAccountViewModel : ViewModel() {

    /**
     * Success goes to addModifyResponse and every failure goes to baseResponse.
     */
    private val repository = PaymentUseCase.create()
    val addModifyResponse = SingleLiveEvent<NEOLAddModifyAccountResponse>()
    val baseResponse = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * isValidFormat
     *
     * Checks the BIC format.
     *
     * @param text  the BIC to check.
     * @return a Boolean.
     * */
    fun isValidFormat(text: String): Boolean {
        // The check is fully delegated to Validator.isValidBic.
        return Validator.isValidBic(text)
    }

    /**
     * isValidIbanBody valid format
     *
     * this method validates the account number without its first two characters.
     *
     * @param text  the IBAN or bank account number.
     * @return a boolean
     * */
    fun isValidIbanBody(text: String): Boolean {
        var subtringIban = text
        // The first two characters are removed only when the text is longer than two, so
        // "AB123456" is checked as "123456". Texts of two characters or fewer are checked whole.
        if (text.length > 2) {
            subtringIban = text.substring(2, text.length)
        }
        return Validator.isValidAccountNumber(subtringIban)
    }

    /**
     * submitAccount
     *
     * this method sends the account add or modify request.
     *
     * @param neolAddModifyAccountRequest  Account data.
     * */
    internal fun submitAccount(neolAddModifyAccountRequest: NEOLAddModifyAccountRequest) {
        repository.addModifyAccount(neolAddModifyAccountRequest, object : PaymentUseCase.PaymentCallback {
            override fun onSuccess(response: Any?) {
                // The as? cast posts null when the response is missing or of another type.
                addModifyResponse.postValue(response as? NEOLAddModifyAccountResponse)
            }

            override fun onError() {
                // Generic and connection errors both post an empty NEOLBaseResponse.
                baseResponse.postValue(NEOLBaseResponse())
            }

            override fun onErrorConnection() {
                baseResponse.postValue(NEOLBaseResponse())
            }

            override fun onErrorAuthentication(response: Any?) {
                // This is a hard cast: a null or other-typed response throws instead of posting.
                baseResponse.postValue(response as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                baseResponse.postValue(response as NEOLBaseResponse)
            }
        })
    }

    /**
     * isEmpty
     *
     * this method validates the information.
     *
     * @param editText textError.
     * @return if editText is empty or not.
     * */
    internal fun isEmpty(editText: EditTextWithError): Boolean {
        // Only zero length counts as empty; spaces are not trimmed here.
        return editText.getText().isEmpty()
    }

    /**
     * showRetryDialog
     *
     * shows the information for retry
     *
     * @param context base.
     * @param activity fragment Activity.
     * @param navigator navigation data.
     * @param addModifyAccountRequest Account data.
     * */
    fun showRetryDialog(
        context: Context,
        activity: FragmentActivity,
        navigator: DebitUpdateNavigator?,
        addModifyAccountRequest: NEOLAddModifyAccountRequest?
    ) {
        val dialogButtons = ArrayList<DialogButton>()
        val text = context.resources.getString(R.string.TRY_AGAIN_BUTTON)
        // The current dialog is dismissed before the request is sent again. With a null request,
        // the button only shows the loader and restores the status bar.
        val dialogOkRetryButton = View.OnClickListener {
            DialogState.dismissCurrent()
            if (addModifyAccountRequest != null) {
                submitAccount(addModifyAccountRequest)
                // With a request present, the loader is shown twice, once here and once after
                // the if.
                DialogState.showLoading(context)
            }
            DialogState.showLoading(context)
            SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
        }

        dialogButtons.add(
            DialogButton(
                text,
                R.style.pinkButtonLoginText,
                R.drawable.white_button_background,
                dialogOkRetryButton
            )
        )

        DialogState.showError(
            context,
            context.resources.getString(R.string.ACCOUNT_REGISTRATION_ERROR_TITLE),
            context.resources.getString(R.string.ACCOUNT_REGISTRATION_ERROR_DESCRIPTION),
            dialogButtons,
            {
               // This lambda only closes the flow (closeWithResult). It neither resends the request
               // nor restores the status bar.
               navigator?.closeWithResult()
            }
        )
    }
}
