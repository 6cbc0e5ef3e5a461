/*
 * Declares a single no-argument reset callback with no result.
 */
package es.quavivik.movilidadEOL.main.ui.reactive;

public interface ReactivateListener {
    void reset();
}
