/*
 * Callback contract that lets other code ask the implementing screen to close.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.modifyhappydetail;

public interface HappyDetailView {
    void close();
}
