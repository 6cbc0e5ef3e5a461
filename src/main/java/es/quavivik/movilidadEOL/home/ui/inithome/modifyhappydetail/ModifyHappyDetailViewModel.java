/*
 * ViewModel with no fields or methods of its own.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.modifyhappydetail;

import androidx.lifecycle.ViewModel;

public final class ModifyHappyDetailViewModel extends ViewModel {

}
