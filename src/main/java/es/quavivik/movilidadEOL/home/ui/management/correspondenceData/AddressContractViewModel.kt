package es.quavivik.movilidadEOL.home.ui.management.correspondenceData

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.domain.correspondence.CorrespondenceUseCase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.NeolHouseUtils

class AddressContractViewModel : ViewModel() {
    private val contractUseCase: LoginUseCase = LoginUseCase.getInstance()
    private val addressContractUseCase: CorrespondenceUseCase = CorrespondenceUseCase.getInstance()

    val addressContractResult = SingleLiveEvent<NEOLAddressContractResponse?>()
    val addressContracts = SingleLiveEvent<NEOLAddressContractResponse?>()
    val addressContractResponse: SingleLiveEvent<NEOLAddressContractResponse?> = SingleLiveEvent<NEOLAddressContractResponse?>()
    val clientAddressResponse: SingleLiveEvent<NEOLAddressContractResponse?> = SingleLiveEvent<NEOLAddressContractResponse?>()
    var contracts: ArrayList<NEOLCorrespondenceContract> = ArrayList<NEOLCorrespondenceContract>()


    /**
     * A null or empty list gives true. A null element throws NullPointerException through !!.
     */
    fun hasAllDigitalInvoice(contracts: List<NEOLCorrespondenceContract?>?): Boolean {
        if (contracts != null) {
            for (contract in contracts) {
                if (!contract!!.digitalInvoice) return false
            }
        }
        return true
    }

    fun fetchAddressContract(neolClientAddressRequest: NEOLClientAddressRequest) {
        addressContractUseCase.fetchAddressContract(neolClientAddressRequest, object : CorrespondenceUseCase.CorrespondenceCallback {
            public override fun onSuccess(`object`: Any?) {
                // Each callback path posts exactly one value and then hides the loading dialog.
                // The cast throws if the payload is null or of another type.
                addressContractResult.postValue(`object` as NEOLAddressContractResponse)
                DialogState.hideLoading()
            }

            public override fun onError() {
                // Paths with no payload still post a response, so observers get a result on
                // failure too.
                addressContracts.postValue(NEOLAddressContractResponse())
                DialogState.hideLoading()
            }

            public override fun onErrorAuthentication(`object`: Any?) {
                addressContracts.postValue(`object` as NEOLAddressContractResponse)
                DialogState.hideLoading()
            }

            public override fun onErrorBadRequest(`object`: Any?) {
                addressContracts.postValue(`object` as NEOLAddressContractResponse)
                DialogState.hideLoading()
            }

            public override fun onErrorConnection() {
                addressContracts.postValue(NEOLAddressContractResponse())
                DialogState.hideLoading()
            }
        })
    }

    /**
     * If userInfoResponse is null, addressesResponse is returned unchanged, possibly null. Every
     * other return is a new response whose houses list is non-null and possibly empty.
     */
    fun buildCorrespondenceResponse(addressesResponse: NEOLAddressContractResponse?, userInfoResponse: NEOLUserInfoResponse?): NEOLAddressContractResponse? {
        //Null check for parameters needed in logic
        if (userInfoResponse == null) return addressesResponse
        val correspondenceResponse = NEOLAddressContractResponse()
        val correspondenceHousesToInclude: ArrayList<NEOLCorrespondenceHouse> = ArrayList<NEOLCorrespondenceHouse>()
        // Houses are attached before any early return, so even the empty results carry a list.
        // Later additions to correspondenceHousesToInclude show up in the returned response.
        correspondenceResponse.houses = correspondenceHousesToInclude
        if (addressesResponse == null) return correspondenceResponse

        // We check if we got any houses from our user before processing anything
        val userHolderHouses: List<NEOLHouse>? = NeolHouseUtils.getHolderHouses(userInfoResponse)
        if (userHolderHouses == null || userHolderHouses.isEmpty()) return correspondenceResponse

        // We just need the addresses from the response to proceed
        val addresses: MutableList<NEOLCorrespondenceHouse>? = addressesResponse.houses
        if (addresses == null) return correspondenceResponse

        // We check for every contract from the user if we find an address we can fill with info
        for (holderHouse: NEOLHouse? in userHolderHouses) {
            val holderContracts: ArrayList<NEOLContract> = NeolHouseUtils.getActiveContracts(holderHouse)

            // We sort out the active contracts from the user as we won't need the non active ones
            if (holderContracts.isNullOrEmpty()) continue

            val alias: String? = holderHouse!!.alias

            // We get the addresses that might have contracts
            val possibleCorrespondenceHouses: MutableList<NEOLCorrespondenceHouse?> = ArrayList<NEOLCorrespondenceHouse?>()

            for (address: NEOLCorrespondenceHouse? in addresses) {
                // A null alias never matches, so addresses without an alias are never candidates.
                if (address!!.alias != null && address.alias == alias) {
                    possibleCorrespondenceHouses.add(address)
                }
            }

            // We check for at least one address to make a comparison
            if (possibleCorrespondenceHouses.isEmpty()) {
                // If there are no addresses matching the user house, we just need to process the data from the contract and leave the address data empty
                if (alias != null) {
                    // With no candidate address, the house is built only from holder data. A
                    // holder house with a null alias adds nothing.
                    val addressDataFromContractData = NEOLCorrespondenceHouse(alias, null)

                    // The contracts list is set only when the holder house has an address.
                    // Otherwise the add below is skipped, so no contracts are attached.
                    if (holderHouse.address != null) {
                        addressDataFromContractData.completeAddress = FormatUtils.formatFullAddress(holderHouse.address)
                        addressDataFromContractData.contracts = ArrayList<NEOLCorrespondenceContract>()
                    }

                    for (holderContract: NEOLContract? in holderContracts) {
                        if (holderContract == null) continue

                        // Only non-null holder fields are copied. Fields that stay unset keep
                        // whatever default NEOLCorrespondenceContract gives them.
                        val contract: NEOLCorrespondenceContract? = NEOLCorrespondenceContract()

                        if (holderContract.contractNumber != null) {
                            contract!!.contractNumber = holderContract.contractNumber
                        }

                        if (holderContract.contractId != null) {
                            contract!!.contractId = holderContract.contractId
                        }

                        if (holderContract.businessLine != null) {
                            contract!!.contractBusinessLine = holderContract.businessLine
                        }

                        contract!!.digitalInvoice = holderContract.digitalInvoice

                        if (addressDataFromContractData.contracts != null) {
                            (addressDataFromContractData.contracts as ArrayList<NEOLCorrespondenceContract>).add(contract)
                        }
                    }

                    correspondenceHousesToInclude.add(addressDataFromContractData)
                }

                continue
            }

            // We only care about complete data, so we are going to match contracts from address to contracts from user
            var correspondenceHouseOfHolder: NEOLCorrespondenceHouse? = null
            var index = 0
            // Tries the holder contracts in order and stops at the first one whose number appears
            // in a candidate house. Null contracts and contracts without a number are skipped.
            while (correspondenceHouseOfHolder == null && index < holderContracts.size) {
                val contract: NEOLContract? = holderContracts[index]
                index++

                // If contract is null, or does not have contract number, we can ignore it
                if (contract == null || contract.contractNumber == null) continue

                val contractNumber = contract.contractNumber

                // We get the first address matching to get the correspondence house that contains our contract
                val correspondenceHouses: MutableList<NEOLCorrespondenceHouse> = ArrayList<NEOLCorrespondenceHouse>()

                for (correspondenceHouse: NEOLCorrespondenceHouse? in possibleCorrespondenceHouses) {
                    // Contract numbers are compared ignoring case here. The cast holds because
                    // Kotlin's filter returns an ArrayList. A house with null contracts is
                    // skipped.
                    val matches: ArrayList<NEOLCorrespondenceContract>? = correspondenceHouse!!.contracts?.filter { contract -> contract.contractNumber.equals(contractNumber, true) } as ArrayList<NEOLCorrespondenceContract>?
                    if (matches.isNullOrEmpty()) continue

                    // That address contains our contract so we can continue and copy the rest of the data
                    correspondenceHouses.add(correspondenceHouse)
                }

                if (correspondenceHouses.isEmpty()) continue

                correspondenceHouseOfHolder = correspondenceHouses.first()
            }



            if (correspondenceHouseOfHolder != null) {
                // We can continue with the logic because we have an address
                var addedCorrespondenceHouse: NEOLCorrespondenceHouse? = null
                if (holderHouse.address != null) {
                    val completeAddress = FormatUtils.formatFullAddress(holderHouse.address)

                    // This writes into a house taken from addressesResponse, so the caller's
                    // response object is changed too.
                    correspondenceHouseOfHolder.completeAddress = completeAddress

                    // The house added is a copy holding only alias, address and an empty list.
                    // Contracts are filled in below from the holder data.
                    if (!correspondenceHousesToInclude.contains(correspondenceHouseOfHolder)) {
                        val houseAlias: String? = correspondenceHouseOfHolder.alias
                        if (houseAlias != null) {
                            val correspondenceHouseWithoutContracts: NEOLCorrespondenceHouse? = NEOLCorrespondenceHouse(houseAlias, null)
                            correspondenceHouseWithoutContracts!!.completeAddress = completeAddress
                            correspondenceHouseWithoutContracts.contracts = ArrayList<NEOLCorrespondenceContract>()

                            correspondenceHousesToInclude.add(correspondenceHouseWithoutContracts)
                            addedCorrespondenceHouse = correspondenceHouseWithoutContracts
                        }
                    }
                }

                // Uses the copy just added, or else an element equal to correspondenceHouseOfHolder
                // in the result list, found with the same equals as the contains check above. If
                // none is there, this holder house is skipped.
                val correspondenceHouseToAddContracts: NEOLCorrespondenceHouse = addedCorrespondenceHouse
                    ?: correspondenceHousesToInclude.getOrNull(correspondenceHousesToInclude.indexOf(correspondenceHouseOfHolder))
                    ?: continue

                for (holderContract: NEOLContract? in holderContracts) {
                    // We're going to copy the rest of the data that is useful for information screen
                    if (holderContract == null || holderContract.contractNumber == null) continue

                    val contractNumber: String? = holderContract.contractNumber


                    // A matched house with null contracts gets no contracts added for any holder
                    // contract.
                    if (correspondenceHouseOfHolder.contracts == null) {
                        continue
                    }

                    // This comparison is case-sensitive. An existing contract that matches is
                    // reused and changed in place, so the address response's own contract object
                    // is modified.
                    val contractsWithData: ArrayList<NEOLCorrespondenceContract>? = correspondenceHouseOfHolder.contracts!!.filter { contract -> contract.contractNumber.equals(contractNumber) } as ArrayList<NEOLCorrespondenceContract>?

                    val contract: NEOLCorrespondenceContract? = if (contractsWithData.isNullOrEmpty()) NEOLCorrespondenceContract() else contractsWithData!!.first()

                    // A new contract takes number and id from the holder. A reused one keeps its
                    // own.
                    if (contractsWithData.isNullOrEmpty()) {
                        // If no contract of the address matches, we fill the new one with the holder contract data

                        if (holderContract!!.contractNumber != null) {
                            contract!!.contractNumber = holderContract.contractNumber
                        }

                        if (holderContract.contractId != null) {
                            contract!!.contractId = holderContract.contractId
                        }
                    }

                    // Business line, when present, and digitalInvoice always come from the holder
                    // contract, overriding the address data.
                    if (holderContract!!.businessLine != null) {
                        contract!!.contractBusinessLine = holderContract.businessLine
                    }

                    contract!!.digitalInvoice = holderContract.digitalInvoice
                    // Contracts go into the house found in the result list, which may differ from
                    // correspondenceHouseOfHolder.
                    if (correspondenceHouseToAddContracts.contracts != null && (correspondenceHouseToAddContracts.contracts is ArrayList<NEOLCorrespondenceContract>)) {
                        (correspondenceHouseToAddContracts.contracts as ArrayList<NEOLCorrespondenceContract>).add(contract)
                    }
                }
            } else {
                // If we have no correspondence house of the holder, we can assume there are no contracts from address matching, so we have to use the information of the contract instead of address just for the data that it has
                if (alias != null) {
                    // This branch runs when candidate addresses share the alias but none holds any
                    // holder contract number that was checked. It builds the house from holder
                    // data the same way as the no-candidate case.
                    val addressDataFromContractData = NEOLCorrespondenceHouse(alias, null)


                    if (holderHouse.address != null) {
                        addressDataFromContractData.completeAddress = FormatUtils.formatFullAddress(holderHouse.address)
                        addressDataFromContractData.contracts = ArrayList()
                    }

                    for (holderContract: NEOLContract? in holderContracts) {
                        if (holderContract == null) continue

                        val contract: NEOLCorrespondenceContract = NEOLCorrespondenceContract()

                        if (holderContract.contractNumber != null) {
                            contract.contractNumber = holderContract.contractNumber
                        }

                        if (holderContract.contractId != null) {
                            contract.contractId = holderContract.contractId
                        }

                        if (holderContract.businessLine != null) {
                            contract.contractBusinessLine = holderContract.businessLine
                        }

                        contract.digitalInvoice = holderContract.digitalInvoice

                        if (addressDataFromContractData.contracts != null) {
                            (addressDataFromContractData.contracts as ArrayList<NEOLCorrespondenceContract>).add(contract)
                        }
                    }

                    correspondenceHousesToInclude.add(addressDataFromContractData)
                }
            }
        }

        return correspondenceResponse
    }

}
