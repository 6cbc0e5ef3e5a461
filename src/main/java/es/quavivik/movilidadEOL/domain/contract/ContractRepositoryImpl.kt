/*
 * Fetches a contract's detail and the tariffs catalogue through the shared MovilidadRepository,
 * each request with its own adapter. Both adapters map the repository's generic callback onto the
 * same ContractInfoCallback and differ only in the class a successful payload is cast to. The
 * caller's onSuccess therefore receives either a detail or a catalogue response, depending on
 * which fetch it started.
 */
package es.quavivik.movilidadEOL.domain.contract

import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLTariffsCatalogueResponse

class ContractRepositoryImpl : ContractInfoUseCase {

    /**
     * Nullable: if getInstance yields null, both fetch methods skip the request and the callback
     * never fires.
     */
    private val api: MovilidadRepository? = MovilidadRepository.getInstance()

    override fun fetchContractInfo(clientID: String, contractNumber: String,
                                   callback: ContractInfoUseCase.ContractInfoCallback) {
        api?.getContractDetail(clientID, contractNumber, ContractDetailCallbackAdapter(callback))
    }

    override fun fetchTariffsCatalogue(callback: ContractInfoUseCase.ContractInfoCallback) {
        api?.getTariffsCatalogue(TariffsCatalogueCallbackAdapter(callback))
    }

    class ContractDetailCallbackAdapter(private val callback: ContractInfoUseCase.ContractInfoCallback) : MovilidadRepository.Callback {
        /**
         * The ErrorType is dropped, so every typed failure reaches the caller as a connection
         * error.
         */
        override fun onErrorWithType(error: MovilidadRepository.ErrorType) { callback.onErrorConnection() }
        override fun onError() { callback.onError() }
        /**
         * Unchecked cast: an error payload that is null or is not a NEOLBaseResponse throws here
         * instead of reaching the callback.
         */
        override fun onErrorAuthentication(o: Any?) { callback.onErrorAuthentication(o as NEOLBaseResponse) }
        override fun onErrorBadRequest(o: Any?) { callback.onErrorBadRequest(o as NEOLBaseResponse) }
        override fun onSuccess(o: Any?) { callback.onSuccess(o as NEOLContractDetailResponse) }
    }

    class TariffsCatalogueCallbackAdapter(private val callback: ContractInfoUseCase.ContractInfoCallback) : MovilidadRepository.Callback {
        override fun onErrorWithType(error: MovilidadRepository.ErrorType) { callback.onErrorConnection() }
        override fun onError() { callback.onError() }
        override fun onErrorAuthentication(o: Any?) { callback.onErrorAuthentication(o as NEOLBaseResponse) }
        override fun onErrorBadRequest(o: Any?) { callback.onErrorBadRequest(o as NEOLBaseResponse) }
        override fun onSuccess(o: Any?) { callback.onSuccess(o as NEOLTariffsCatalogueResponse) }
    }
}
