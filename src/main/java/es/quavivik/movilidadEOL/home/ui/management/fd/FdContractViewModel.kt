/*
 * Backs a screen where the user switches FD contracts on or off. It keeps the contracts and a
 * parallel list of their activate flags. ContractAdapter reports toggles through
 * onContractChecked, which updates both lists and signals the view. It also fetches user info and
 * digital billing, routing each callback outcome to a single-shot event. Helpers derive the holder
 * id from the session, a house's non-inactive contracts, the FD contracts of the selected house,
 * and whether any contract is active.
 */
package es.quavivik.movilidadEOL.home.ui.management.fd

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLFDContract
import es.quavivik.movilidadEOL.data.models.bills.NEOLReasonFdContract
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.bills.InvoicesUseCase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SessionManager

class FdContractViewModel : ViewModel(), ContractAdapter.OnContractCheckedListener {
    /**
     * contracts and activateStates are parallel by index: loadContracts fills both and
     * onContractChecked writes both at the same index.
     */
    var contracts: MutableList<NEOLFDContract> = ArrayList()
        private set
    var activateLiveData = SingleLiveEvent<Boolean>()
        private set
    var activateStates = ArrayList<Boolean>()
        private set

    private val userInfoRepository = LoginUseCase.create()
    private val billingRepository = InvoicesUseCase.create()
    private val transactionUseCase = NeolTransactionSender.create()

    val userInfoResult = SingleLiveEvent<NEOLUserInfoResponse>()
    val baseResult = SingleLiveEvent<NEOLBaseResponse>()
    val billingResult = SingleLiveEvent<NEOLDigitalBillingResponse>()
    val billingErrorResult = SingleLiveEvent<NEOLDigitalBillingResponse>()
    val billingBadRequestResult = SingleLiveEvent<NEOLDigitalBillingResponse>()

    fun submitTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionUseCase.sendTransaction(neolTransaction)
    }

    fun loadContracts(contractsOriginal: List<NEOLFDContract>) {
        // The caller's list is cast, not copied, so later toggles change the caller's contract
        // objects. activateStates is only appended to, so index alignment relies on it starting
        // empty.
        contracts = contractsOriginal as MutableList<NEOLFDContract>
        for (contract in contracts) {
            activateStates.add(contract.activate)
        }
    }

    fun fetchUserInfo(userInfoRequest: NEOLUserInfoRequest) {
        userInfoRepository.getUserInfo(
            userInfoRequest,
            object : LoginUseCase.LoginCallback {
                override fun onErrorConnection(errorType: MovilidadRepository.ErrorType) {
                    baseResult.postValue(NEOLBaseResponse())
                }

                // This no-argument overload posts nothing, unlike the overload that receives an
                // error type.
                override fun onErrorConnection() {}

                override fun onError() {
                    baseResult.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    // Authentication and bad-request failures both reach baseResult as the
                    // server's user-info response, while generic errors post an empty
                    // NEOLBaseResponse.
                    baseResult.postValue(response as NEOLUserInfoResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    baseResult.postValue(response as NEOLUserInfoResponse)
                }

                override fun onSuccess(response: Any?) {
                    userInfoResult.postValue(response as NEOLUserInfoResponse)
                }
            }
        )
    }

    /**
     * Every contract whose number matches is updated, since there is no break. The true posted
     * afterwards is a refresh signal sent even when nothing matched.
     */
    override fun onContractChecked(contractChange: NEOLContract, activate: Boolean) {
        for (i in contracts.indices) {
            if (contracts[i].contractNumber == contractChange.contractNumber) {
                contracts[i].activate = activate
                activateStates[i] = activate
            }
        }
        activateLiveData.postValue(true)
    }

    /**
     * A contract is kept when some reason entry's contractNumber contains its number; the request
     * is mutated and returned, a null list becomes empty, and a null contract number throws.
     */
    fun filterContractsByReason(
        neolDigitalBillingRequest: NEOLDigitalBillingRequest,
        koContracts: List<NEOLReasonFdContract>
    ): NEOLDigitalBillingRequest {
        val validContracts = ArrayList<NEOLFDContract>()
        neolDigitalBillingRequest.contracts?.let {
            for (contract in it) {
                for (validContract in koContracts) {
                    if (validContract.contractNumber.contains(contract.contractNumber!!)) {
                        validContracts.add(contract)
                        break
                    }
                }
            }
        }
        neolDigitalBillingRequest.contracts = validContracts
        return neolDigitalBillingRequest
    }

    fun requestDigitalBilling(neolDigitalBillingRequest: NEOLDigitalBillingRequest) {
        billingRepository.getDigitalBilling(
            neolDigitalBillingRequest,
            object : InvoicesUseCase.InvoicesCallback {
                override fun onStateChanged(errorType: MovilidadRepository.ErrorType) {
                    billingErrorResult.postValue(NEOLDigitalBillingResponse(null))
                }

                override fun onError() {
                    billingErrorResult.postValue(NEOLDigitalBillingResponse(null))
                }

                override fun onErrorAuthentication(response: Any?) {
                    billingErrorResult.postValue(response as NEOLDigitalBillingResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    billingBadRequestResult.postValue(response as NEOLDigitalBillingResponse)
                }

                override fun onSuccess(response: Any?) {
                    // Success goes to billingResult, while both error events share the response
                    // type.
                    billingResult.postValue(response as NEOLDigitalBillingResponse)
                }
            }
        )
    }

    /**
     * Lets callers pass this ViewModel to a ContractAdapter as its toggle listener.
     */
    fun asToggleCallback(): ContractAdapter.OnContractCheckedListener = this

    /**
     * Returns "" when there is no user info, no clients, or no client whose rol equals the exact
     * string "Titular de contrato" with a non-null id.
     */
    fun getHolderId(): String {
        val userInfo = SessionManager.getUserInfo()
        val clients = userInfo?.contactPerson?.clients ?: return ""
        // The last contract holder with an id wins
        var holderId = ""
        for (client in clients) {
            if (client.rol == "Titular de contrato") {
                client.idClient?.let { holderId = it }
            }
        }
        return holderId
    }

    /**
     * A null state is excluded as well as "Inactive" in any case. For example, states "Active",
     * null and "INACTIVE" give only the first contract. A null house or contract list gives an
     * empty list.
     */
    fun getActiveContracts(house: NEOLHouse?): List<NEOLContract> {
        val activeContracts = ArrayList<NEOLContract>()
        house?.contracts?.let {
            for (contract in it) {
                if (contract.state != null &&
                    !contract.state.equals("Inactive", ignoreCase = true)
                ) {
                    activeContracts.add(contract)
                }
            }
        }
        return activeContracts
    }

    /**
     * Reads the house from NeolHouseUtils.resolveSelectedHouse rather than from an argument, and
     * maps each non-inactive contract to NEOLFDContract(contractNumber, digitalInvoice). It
     * returns an empty list when no house is selected.
     */
    fun buildFdContracts(activity: FragmentActivity): List<NEOLFDContract> {
        val fdContracts = ArrayList<NEOLFDContract>()
        val selectedHouse = NeolHouseUtils.resolveSelectedHouse()
        if (selectedHouse != null) {
            for (contract in getActiveContracts(selectedHouse)) {
                if (!contract.state.equals("Inactive", ignoreCase = true)) {
                    fdContracts.add(
                        NEOLFDContract(contract.contractNumber, contract.digitalInvoice)
                    )
                }
            }
        }
        return fdContracts
    }

    /**
     * "-" is shown when either the house or its alias is null.
     */
    fun getHouseAlias(house: NEOLHouse?): String = house?.alias ?: "-"

    /**
     * Stops at the first contract whose activate is true; an empty list gives false.
     */
    fun hasActiveContract(fdContracts: List<NEOLFDContract>): Boolean {
        for (contract in fdContracts) {
            if (contract.activate) {
                return true
            }
        }
        return false
    }
}
