package es.quavivik.movilidadEOL.home.ui.invoices;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel with no fields or methods of its own.
 */
public final class HappyDetailViewModel extends ViewModel {

}
