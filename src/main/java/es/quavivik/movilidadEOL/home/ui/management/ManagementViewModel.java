package es.quavivik.movilidadEOL.home.ui.management;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel for the management options view.
 */
public final class ManagementViewModel extends ViewModel {

}
