/*
 * Receives chart selection and deselection callbacks; both bodies are empty, so neither event has
 * any effect, and only classes in this package can construct it.
 */
package es.quavivik.movilidadEOL.home.ui.invoices;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public final class ChartValueListener implements OnChartValueSelectedListener {
    ChartValueListener() {
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {
    }
}
