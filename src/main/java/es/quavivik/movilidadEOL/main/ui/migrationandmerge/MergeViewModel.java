/*
 * Declares a ViewModel type with no state or methods of its own.
 */
package es.quavivik.movilidadEOL.main.ui.migrationandmerge;

import androidx.lifecycle.ViewModel;

public final class MergeViewModel extends ViewModel {
}
