/*
 * Callbacks a host implements to receive the courtesy screen's close and customer-area presses.
 */
package es.quavivik.movilidadEOL.main.ui.courtesyarea;

public interface CourtesyAreaListener {
    void openClientArea();
    void close();
}
