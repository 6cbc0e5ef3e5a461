package es.quavivik.movilidadEOL.home.ui.invoices;

import androidx.lifecycle.w;

public final class HappyDetailViewModel extends w {

}
