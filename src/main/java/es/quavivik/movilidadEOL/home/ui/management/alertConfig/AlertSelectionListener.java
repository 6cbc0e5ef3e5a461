/*
 * Callback through which a list row reports the AlertFailure the user tapped.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig;

import es.quavivik.movilidadEOL.domain.alerts.AlertFailure;

public interface AlertSelectionListener {
    void onAlertSelected(AlertFailure alert);
}
