/*
 * Observes the Salesforce registration LiveData, ignoring the response value (null included) and
 * only dismissing the shared dialog; the single stateless INSTANCE is reused wherever it is
 * registered.
 */
package es.quavivik.movilidadEOL.home;

import androidx.lifecycle.Observer;

import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCClientIdResponse;
import es.quavivik.movilidadEOL.utils.DialogState;

final class SalesforceIdObserver<T> implements Observer<NEOLSalesforceMCClientIdResponse> {
    public static final SalesforceIdObserver INSTANCE = new SalesforceIdObserver();

    SalesforceIdObserver() {
    }

    @Override
    public final void onChanged(NEOLSalesforceMCClientIdResponse neolSalesforceMCClientIdResponse) {
        DialogState.instance.dismiss();
    }
}
