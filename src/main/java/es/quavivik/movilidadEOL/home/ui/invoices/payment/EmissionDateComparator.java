/*
 * Orders NEOLBill objects by emission date, earliest first, by converting each date with
 * FormatUtils.convertToIsoDateNoDots and comparing the resulting strings.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment;

import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;
import es.quavivik.movilidadEOL.utils.FormatUtils;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparador para ordenar los recibos por fecha de emisión.
 */
public final class EmissionDateComparator<T> implements Comparator<T> {
    @Override
    public int compare(T o1, T o2) {
        // A null bill or a null date yields null, and compareValues places null before any
        // non-null value; an argument that is not a NEOLBill fails the cast with
        // ClassCastException.
        final String emissionDate1 = o1 != null ? ((NEOLBill) o1).getEmissionDate() : null;
        final String date1 =
                emissionDate1 != null ? FormatUtils.INSTANCE.convertToIsoDateNoDots(emissionDate1) : null;
        final String emissionDate2 = o2 != null ? ((NEOLBill) o2).getEmissionDate() : null;
        final String date2 =
                emissionDate2 != null ? FormatUtils.INSTANCE.convertToIsoDateNoDots(emissionDate2) : null;
        // (skipped)
        return ComparisonsKt.compareValues(date1, date2);
    }
}
