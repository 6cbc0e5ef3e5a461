package es.quavivik.movilidadEOL.home.ui.inithome

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumptionResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog

class HomeFragment : BaseLoginFragment() {
    private val homeViewModel: HomeViewModel by viewModels<HomeViewModel>()

    private var contract: NEOLContract? = null
    private var contractId: String? = null

    private class ContractActionListener(
        private val context: Context,
        private val fragment: HomeFragment,
        response: NEOLAggregatedConsumptionResponse,
    ) : View.OnClickListener {
        /**
         * The request is sent only when both the selected contract's id and this fragment's
         * contractId are set. Otherwise the standard error dialog is shown and nothing reaches the
         * view model.
         */
        override fun onClick(view: View) {
            val selectedContractId = fragment.contract?.contractId
            if (selectedContractId != null) {
                val fragmentContractId = fragment.contractId
                if (fragmentContractId != null) {
                    // Registra la transacción y solicita los datos del contrato seleccionado
                    val request = NEOLTransactionRequest()
                    fragment.contract?.contractId?.let { request.contractId = it }
                    fragment.contract?.contractNumber?.let { request.managementNumber = it }

                    // User fields are copied only when the session holds user info, and each one
                    // only when non-null. Missing values keep whatever the request starts with.
                    val userInfo: NEOLUserInfoResponse? = AppSession.getUserInfo()
                    if (userInfo != null) {
                        userInfo.id?.let { request.userId = it.toLong() }
                        userInfo.contactPerson?.documentType?.let { request.documentType = it }
                        userInfo.contactPerson?.documentNumber?.let { request.document = it }
                        userInfo.email?.let { request.email = it }
                        request.customerId = NeolHouseUtils.getCustomerId(userInfo)
                    }
                    // Fixed codes sent with every request built by this listener.
                    request.managementType = 2
                    request.transaction = 125

                    // The transaction request is stored first, then the contract data is
                    // requested. The loading dialog is shown only on this path, and the return
                    // skips the error dialog.
                    fragment.homeViewModel.setTransactionRequest(request)
                    fragment.homeViewModel.requestContractData(fragmentContractId, selectedContractId)
                    DialogState.showLoading(fragment.context)
                    return
                }
            }
            showStandardErrorDialog(context)
        }
    }
}
