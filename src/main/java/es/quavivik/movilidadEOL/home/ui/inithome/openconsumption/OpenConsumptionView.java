/*
 * Callback contract through which other code asks the consumption screen to close.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.openconsumption;

public interface OpenConsumptionView {

    void close();
}
