/*
 * Holds the state for choosing which contracts get digital invoices, working over the session's
 * contract-holder houses that have at least one active contract. getContracts refills the parallel
 * lists statesContracts and fdContracts. loadContracts snapshots the initial digitalInvoice flags
 * into invoiceStates and a mutable copy, statesList. onContractToggle and the bulk setters then
 * edit these by index and post to activeLiveData whether anything differs from the snapshot.
 * getChangedContracts compares statesList against a fresh getContracts result. The index-based
 * methods assume the list given to loadContracts has the same order and length as the one
 * getContracts returns. User info, billing and transaction calls go through their use cases, and
 * their results come back as one-shot events.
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
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.SessionManager
import java.util.ArrayList

class DigitalBillingViewModel : ViewModel(), HouseAdapter.ContractToggleListener {

    private val userInfoUseCase = LoginUseCase.instance()
    private val billingUseCase = InvoicesUseCase.instance()
    private val transactionUseCase = NeolTransactionSender.getInstance()

    val userInfoLiveData = SingleLiveEvent<NEOLUserInfoResponse>()
    val baseResponseLiveData = SingleLiveEvent<NEOLBaseResponse>()
    val billingLiveData = SingleLiveEvent<NEOLDigitalBillingResponse>()
    val billingErrorLiveData = SingleLiveEvent<NEOLDigitalBillingResponse>()
    val billingBadRequestLiveData =
            SingleLiveEvent<NEOLDigitalBillingResponse>()
    /**
     * getContracts refills statesContracts and fdContracts together, so position i in both lists
     * describes the same contract.
     */
    private var statesContracts = ArrayList<NEOLContract>()
    private var fdContracts = mutableListOf<NEOLFDContract>()
    /**
     * This is the list given to loadContracts. invoiceStates holds its initial digitalInvoice
     * flags and is the baseline that hasStateChanged compares against.
     */
    private var originalContracts = mutableListOf<NEOLContract>()
    val activeLiveData = SingleLiveEvent<Boolean>()
    private var invoiceStates = arrayListOf<Boolean>()
    /**
     * The current user-chosen flag for each contract, indexed like originalContracts; outside code
     * can read it but only this class replaces it.
     */
    var statesList = arrayListOf<Boolean>()
        private set

    /**
     * A house is kept when any of its contracts has state Active, ignoring case. A house with a
     * null contract list is dropped because the null-safe check falls back to false.
     */
    fun getActiveHouses(): List<NEOLHouse> {
        val houses = mutableListOf<NEOLHouse>()
        val role = "Titular de contrato"

        SessionManager.getUserInfo()?.contactPerson?.clients?.forEach { client ->
            if (client.rol == role) {
                client.houses?.forEach { su ->
                    if (su.contracts?.filter { it.state.equals("Active", true) }?.isNotEmpty()
                                    ?: false
                    ) {
                        houses.add(su)
                    }
                }
            }
        }

        return houses
    }

    /**
     * The last contract-holder client with a non-null id wins. When there is none, the
     * empty-string initial value comes back, so the result is never null.
     */
    fun getTitularClientId(activity: FragmentActivity): String? {
        val role = "Titular de contrato"
        var id: String? = ""

        SessionManager.getUserInfo()?.contactPerson?.clients?.forEach { client ->
            if (client.rol == role) {
                client.idClient?.let { id = it }
            }
        }

        return id
    }

    /**
     * The no-argument onErrorConnection posts nothing, while the overload taking an ErrorType
     * posts an empty NEOLBaseResponse. Only a success reaches userInfoLiveData.
     */
    fun requestUserInfo(userInfoRequest: NEOLUserInfoRequest) {
        userInfoUseCase.getUserInfo(
                userInfoRequest,
                object : LoginUseCase.LoginCallback {

                    override fun onErrorConnection() {}

                    override fun onErrorConnection(error: MovilidadRepository.ErrorType) {
                        baseResponseLiveData.postValue(NEOLBaseResponse())
                    }

                    override fun onErrorBadRequest(param: Any?) {
                        baseResponseLiveData.postValue(param as NEOLUserInfoResponse)
                    }

                    override fun onSuccess(param: Any?) {
                        userInfoLiveData.postValue(param as NEOLUserInfoResponse)
                    }

                    override fun onError() {
                        baseResponseLiveData.postValue(
                                NEOLBaseResponse()
                        )
                    }

                    override fun onErrorAuthentication(param: Any?) {
                        baseResponseLiveData.postValue(param as NEOLUserInfoResponse)
                    }
                }
        )
    }

    /**
     * Bad requests get their own event. Authentication failures, generic errors and state changes
     * all go to billingErrorLiveData, and the last two carry a response built from null.
     */
    fun sendDigitalBilling(neolDigitalBillingRequest: NEOLDigitalBillingRequest) {
        billingUseCase.getDigitalBilling(
                neolDigitalBillingRequest,
                object : InvoicesUseCase.InvoicesCallback {

                    override fun onErrorAuthentication(param: Any?) {
                        billingErrorLiveData.postValue(param as NEOLDigitalBillingResponse)
                    }

                    override fun onSuccess(param: Any?) {
                        billingLiveData.postValue(param as NEOLDigitalBillingResponse)
                    }

                    override fun onError() {
                        billingErrorLiveData.postValue(
                                NEOLDigitalBillingResponse(null)
                        )
                    }

                    override fun onStateChanged(error: MovilidadRepository.ErrorType) {
                        billingErrorLiveData.postValue(
                                NEOLDigitalBillingResponse(null)
                        )
                    }

                    override fun onErrorBadRequest(param: Any?) {
                        billingBadRequestLiveData.postValue(param as NEOLDigitalBillingResponse)
                    }
                }
        )
    }

    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionUseCase.sendTransaction(neolTransaction)
    }

    /**
     * Both lists are cleared first, so repeated calls do not pile up duplicates. Any state other
     * than Inactive is included, not just Active. The internal list itself is returned rather than
     * a copy.
     */
    fun getContracts(): List<NEOLContract> {
        fdContracts.clear()
        statesContracts.clear()
        getActiveHouses().forEach {
            it.contracts?.forEach { contract ->
                if (!contract.state.equals("Inactive", true)) {
                    statesContracts.add(contract)
                    fdContracts.add(
                            NEOLFDContract(
                                    contract.contractNumber,
                                    contract.digitalInvoice
                            )
                    )
                }
            }
        }
        return statesContracts
    }

    /**
     * Example: getContracts gives A with digitalInvoice true and B with false, and statesList is
     * [true, true]; only B is returned, with activate true. Calling getContracts here also
     * rebuilds fdContracts, which drops activate values set earlier. statesList must be at least
     * as long as the contract list.
     */
    fun getChangedContracts(activity: FragmentActivity): List<NEOLFDContract> {
        val contractsFD: List<Boolean> = statesList
        val neolContracts = getContracts()
        val fdContracts: MutableList<NEOLFDContract> = mutableListOf()
        for (index: Int in neolContracts.indices) {
            if (neolContracts[index].digitalInvoice != contractsFD[index]) {
                val ctrFD =
                        NEOLFDContract(
                                contractNumber = neolContracts[index].contractNumber,
                                activate = contractsFD[index]
                        )
                fdContracts.add(ctrFD)
            }
        }
        return fdContracts
    }

    fun getContractToggleListener(): HouseAdapter.ContractToggleListener = this

    override fun onContractToggle(contractChange: NEOLContract, active: Boolean) {

        // The copy gets the same update as statesList, so hasStateChanged ends up comparing the
        // current flags with the loaded baseline. Example: baseline [true, false], toggling the
        // second contract on posts true, and toggling it back posts false.
        val prevStatus = ArrayList(statesList)

        // Update the fdContracts list using setter
        for (j in originalContracts.indices) {
            // Matching is by contractNumber, so every entry with that number is updated.
            // fdContracts is indexed by the position in originalContracts, which is why the two
            // lists must share their order.
            if (originalContracts[j].contractNumber == contractChange.contractNumber) {
                fdContracts[j].activate = active
                statesList[j] = active
                prevStatus[j] = active
            }
        }

        activeLiveData.postValue(hasStateChanged(prevStatus))
    }

    /**
     * Posting false first means observers start with no pending change before the new baseline is
     * taken.
     */
    fun loadContracts(contractsOriginal: List<NEOLContract>) {
        activeLiveData.postValue(false)
        // The cast needs the caller's list to be a MutableList at runtime.
        originalContracts = contractsOriginal as MutableList<NEOLContract>
        invoiceStates = ArrayList()
        for (contract in originalContracts) {
            invoiceStates.add(contract.digitalInvoice)
        }
        statesList = ArrayList(invoiceStates)
    }

    /**
     * Only the baseline's length is walked, and the method returns true at the first position
     * where the given flags differ.
     */
    private fun hasStateChanged(statesList: ArrayList<Boolean>): Boolean {
        for (i in invoiceStates.indices) {
            if (statesList[i] != invoiceStates[i]) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false as soon as one house has fewer digital contracts than contracts. Houses with
     * null contracts are skipped, and with no houses the result is true.
     */
    fun allContractsDigital(activity: FragmentActivity): Boolean {
        getActiveHouses().forEach { house ->
            house.contracts?.let { contracts ->
                val digitalInvoices = contracts.count { it.digitalInvoice }
                val allInvoices = house.contracts?.size
                if (allInvoices != digitalInvoices) return false
            }
        }
        return true
    }

    fun filterKoContracts(
            neolDigitalBillingRequest: NEOLDigitalBillingRequest,
            koContracts: List<NEOLReasonFdContract>
    ): NEOLDigitalBillingRequest {
        val filteredFdContracts = mutableListOf<NEOLFDContract>()
        neolDigitalBillingRequest.contracts?.forEach { fdContract ->
            for (koContract in koContracts) {
                // This is a substring match, not equality: a KO number of ABC123 keeps a request
                // contract numbered 123. A null request contractNumber throws here.
                if (koContract.contractNumber.contains(fdContract.contractNumber!!)) {
                    filteredFdContracts.add(fdContract)
                    break
                }
            }
        }
        // The request object is changed in place and then returned.
        neolDigitalBillingRequest.contracts = filteredFdContracts
        return neolDigitalBillingRequest
    }

    /**
     * Every position up to the baseline size gets the given flag, except contracts the catalog
     * reports as one product; a contract with a null product is set too. statesContracts is read
     * by the same index, so getContracts must have filled at least that many entries.
     */
    fun setStatesForAllContracts(activate: Boolean) {
        for (index in invoiceStates.indices) {
            val contract = statesContracts[index]
            if (contract != null) {
                contract.product?.let {
                    if (!ProductCatalog.INSTANCE.isOneProduct(it)) {
                        statesList[index] = activate
                    }
                }
                        ?: run { statesList[index] = activate }
            }
        }
    }

    /**
     * This works like setStatesForAllContracts but sets activate on fdContracts. For a contract
     * with a null product, the fallback branch writes statesList instead.
     */
    fun setActivateForContracts(activate: Boolean) {
        for (index in fdContracts.indices) {
            val contract = statesContracts[index]
            if (contract != null) {
                contract.product?.let {
                    if (!ProductCatalog.INSTANCE.isOneProduct(it)) {
                        fdContracts[index].activate = activate
                    }
                }
                        ?: run { statesList[index] = activate }
            }
        }
    }

    /**
     * True when any contract has activate set, and false for an empty list.
     */
    fun hasActiveContract(contracts: List<NEOLFDContract>): Boolean {
        contracts.forEach { if (it.activate) return true }
        return false
    }

    /**
     * The result starts as true. At the first active contract of a contract holder whose product
     * is not a one-product entry, the non-local return inside the inline forEach makes the method
     * return false at once. A null response, or contracts without a product, leave the result
     * true.
     */
    fun isEligibleForDigitalBilling(neolUserInfoResponse: NEOLUserInfoResponse?): Boolean {
        var eligible = true
        neolUserInfoResponse
                ?.contactPerson
                ?.clients
                ?.forEach { client ->
                    if (client.rol == "Titular de contrato") {
                        client.houses
                                ?.forEach { house ->
                                    house.contracts?.let { contracts ->
                                        contracts.filter { contract ->
                                            contract.state.equals("Active", true)
                                        }
                                                .forEach {
                                                    it.product?.let { product ->
                                                        val isOneProduct =
                                                                ProductCatalog.INSTANCE
                                                                        .isOneProduct(
                                                                                product
                                                                        )
                                                        eligible = eligible && isOneProduct
                                                        if (!eligible) return false
                                                    }
                                                }
                                    }
                                }
                    }
                }
        return eligible
    }
}
