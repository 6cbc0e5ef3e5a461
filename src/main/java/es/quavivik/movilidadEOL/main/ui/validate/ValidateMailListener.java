/*
 * One callback, onCancel, through which the mail screen returns control to its host.
 */
package es.quavivik.movilidadEOL.main.ui.validate;

public interface ValidateMailListener {
    void onCancel();
}
