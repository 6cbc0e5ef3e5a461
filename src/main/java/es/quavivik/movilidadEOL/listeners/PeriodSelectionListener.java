/*
 * A callback that receives a chosen billing period or a chosen text item, each with its list
 * position.
 */
package es.quavivik.movilidadEOL.listeners;

import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriod;

public interface PeriodSelectionListener {

    void onBillingPeriodSelected(final NEOLBillingPeriod billingPeriod, final int position);

    void onItemSelected(final String itemStr, final int position);
}
