/*
 * Sends a debit update through RemoteDataSource.contractList and trims the reply, keeping only
 * houses with at least one contract whose business line is 01 or 02. Error outcomes are forwarded
 * unchanged, and authentication and bad-request payloads are cast to DebitUpdateResponse. A
 * business line of one character is left-padded with a zero, so 1 and 01 count alike.
 */
package es.quavivik.movilidadEOL.domain.debitupdate

import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateHouse
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateRequest
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse

class DebitUpdateUseCaseImpl: DebitUpdateUseCase {

    private val repository = RemoteDataSource.getInstance()

    override fun sendDebitUpdate(
        debitUpdateRequest: DebitUpdateRequest,
        callbacks: DebitUpdateUseCase.DebitUpdateCallback
    ) {

        repository.contractList(debitUpdateRequest, object : RemoteDataSource.Callback {
            override fun onError() {
                callbacks.onError()
            }

            override fun onErrorAuthentication(response: Any?) {
                callbacks.onErrorAuthentication(response as DebitUpdateResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                callbacks.onErrorBadRequest(response as DebitUpdateResponse)
            }

            override fun onErrorConnection() {
                callbacks.onErrorConnection()
            }

            override fun onSuccess(response: Any?) {
                // A payload of another type skips filtering, and the as? cast below then hands
                // null to onSuccess. The filtering changes the same response object in place.
                if (response is DebitUpdateResponse) {
                    val validHouses = mutableListOf<DebitUpdateHouse>()

                    // Iteramos por cada casa
                    response.houses?.forEach { house ->
                        // 1. Filtramos los contratos válidos por businessLine
                        val validContracts = house.contracts
                            ?.filter {
                                // A null contract or null bussinesLine normalizes to "", which
                                // matches neither code, so that contract is dropped. For example,
                                // "2" becomes "02" and is kept, while "3" becomes "03" and is
                                // dropped.
                                val businessLine = normalizeBusinessLine(it?.contract?.bussinesLine)
                                businessLine.equals("01", ignoreCase = true) ||
                                        businessLine.equals("02", ignoreCase = true)
                            }
                            ?.toMutableList()  // Convertimos la lista resultante a MutableList

                        // 2. Asignamos la lista filtrada al contrato de la casa
                        house.contracts = validContracts ?: mutableListOf()  // Asegúrate de que no sea null

                        // 3. Solo agregamos la casa si tiene contratos válidos
                        if (house.contracts?.size!! > 0) {
                            // Houses keep their order. If houses was null, the response ends up
                            // with an empty list.
                            validHouses.add(house)
                        }
                    }

                    // 4. Actualizamos la respuesta con las casas filtradas
                    response.houses = validHouses
                }
                callbacks.onSuccess(response as? DebitUpdateResponse)
            }
        })
    }

    private fun normalizeBusinessLine(businessLine: String?): String {
        return businessLine?.padToTwoDigits() ?: ""
    }

    private fun String.padToTwoDigits(): String {
        // Only a length of exactly one is padded, so an empty string stays empty and "001" is
        // unchanged.
        return if (this.length == 1) "0$this" else this
    }

}
