/*
 * Checks an Address through PostalService and hands the resulting AddressMatch to
 * PostalUseCase.Callback after PostalResponseMapper validates it. Failures arrive only as onError,
 * with no payload.
 */
package es.quavivik.movilidadEOL.domain.postal

import es.quavivik.movilidadEOL.data.models.address.Address
import es.quavivik.movilidadEOL.data.models.address.AddressMatch

class AddressInteractor : PostalUseCase {

    private val api: es.quavivik.movilidadEOL.data.postal.PostalService = es.quavivik.movilidadEOL.data.postal.PostalService.getInstance()

    override fun checkAddress(
        checkAddressRequest: Address,
        callback: PostalUseCase.Callback,
    ) {
        api.checkAddress(checkAddressRequest, AddressCheckCallback(callback))
    }

    private class AddressCheckCallback(
        private val callback: PostalUseCase.Callback,
    ) : es.quavivik.movilidadEOL.data.postal.PostalService.PostalCallback {

        override fun onSuccess(o: Any?) {
            // The result must be a non-null AddressMatch for this cast to succeed. Validation runs
            // before onSuccess, so the caller is called only after validate returns.
            val addressMatch = o as AddressMatch
            PostalResponseMapper.Instance.validate(addressMatch)
            callback.onSuccess(addressMatch)
        }

        override fun onError() {
            callback.onError()
        }
    }
}
