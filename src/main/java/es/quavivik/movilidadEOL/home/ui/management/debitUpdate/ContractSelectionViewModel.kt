package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import androidx.lifecycle.ViewModel

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.domain.payment.repository.PaymentUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.NeolHouseUtils

/**
 * ViewModel class to handle all the logic for displaying and making updates to an NEOLContract selection.
 */
class ContractSelectionViewModel : ViewModel() {

    /**
     * Success goes to addModifyResponse and every failure goes to baseResponse, the same mapping as
     * the other debit view models.
     */
    private val repository = PaymentUseCase.create()
    val addModifyResponse = SingleLiveEvent<NEOLAddModifyAccountResponse>()
    val baseResponse = SingleLiveEvent<NEOLBaseResponse>()
    /**
     * selectedFlags keeps the initial selection and contractFlags the current one. Both are filled
     * together by markSelectedContract.
     */
    private val selectedFlags = ArrayList<Boolean>()
    val contractFlags = ArrayList<Boolean>()

    /**
     *
     * addOrModifyAccount
     *
     * this method sends the account add or modify request.
     *
     * @param addModifyAccountRequest  Account data.
     * */
    internal fun addOrModifyAccount(addModifyAccountRequest: NEOLAddModifyAccountRequest) {
        repository.addModifyAccount(addModifyAccountRequest, object : PaymentUseCase.PaymentCallback {
            override fun onSuccess(response: Any?) {
                // The as? cast posts null when the response is not an
                // NEOLAddModifyAccountResponse.
                addModifyResponse.postValue(response as? NEOLAddModifyAccountResponse)
            }

            override fun onError() {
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
     *
     * get all househould contracts.
     *
     * @return list NEOLContract.
     * */
    fun getAllContracts(): List<NEOLContract> {
        val contractList = ArrayList<NEOLContract>()
        // A null house list gives an empty result. Houses whose contracts are null add nothing.
        val houseList = NeolHouseUtils.getSelectedClientHouses()
        if (houseList != null) {
            for (house in houseList) {
                if (house.contracts != null) {
                    for (contract in house.contracts!!) {
                        contractList.add(contract)
                    }
                }
            }
        }
        return contractList
    }

    /**
     *
     * get selected house contracts.
     *
     * @param contractList the view contracts.
     * @param arrayState the selection flag of each contract.
     * @return selected list contracts.
     * */
    fun filterSelectedContracts(
        contractList: List<NEOLContract>, arrayState: ArrayList<Boolean>
    ): List<NEOLContract> {
        val selectedContracts = ArrayList<NEOLContract>()
        // arrayState sets the length, and contractList must be at least as long. For example,
        // flags [true, false, true] return contracts 0 and 2.
        for (i in 0 until arrayState.size) {
            if (arrayState[i]) {
                selectedContracts.add(contractList[i])
            }
        }
        return selectedContracts
    }

    internal fun markSelectedContract(contractList: List<NEOLContract>, contractSelected: String) {
        for (contract in contractList) {
            // Only contracts with a number get a flag, so flag i matches contractList[i] only when
            // every contract has a number. Flags are appended, so a second call adds a second set
            // after the first.
            if (contract.contractNumber != null) {
                val contractFlagBool = contract.contractNumber == contractSelected
                selectedFlags.add(contractFlagBool)
                contractFlags.add(contractFlagBool)
            }
        }
    }

    internal fun setContractFlag(
        contractList: List<NEOLContract>,
        contractSelected: String,
        isChecked: Boolean
    ) {
        for (i in contractList.indices) {
            if (contractList[i].contractNumber != null && contractList[i].contractNumber == contractSelected) {
                // Every contract with this number is updated. contractFlags must already have an
                // entry at i, filled by markSelectedContract.
                contractFlags[i] = isChecked
            }
        }
    }
}
