/*
 * Turns chart x positions into emission-date labels, reading bills in reverse order and writing
 * each returned label into labels at the same index, so labels needs at least as many entries as
 * bills.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import com.github.mikephil.charting.formatter.ValueFormatter

import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.utils.FormatUtils

class EmissionDateAxisFormatter(private val bills: List<NEOLBill>, private val labels: MutableList<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String?
    {
        val idx = value.toInt()

        // Out-of-range positions and bills without a date get an empty label.
        if (idx >= bills.size || idx < 0 ) return ""
        val month = bills.reversed()[idx].emissionDate ?: return ""
        // The year is shown only when the next bill's year, the text from index 6 on, differs:
        // "05/03/2023" before "05/04/2023" gets the short day-month form. The final bill always
        // gets the full form.
        if (idx < bills.size - 1)
        {
            val nextBill = bills.reversed()[idx + 1].emissionDate ?: return ""
            val formattedEmitionDate = if (month.substring(6) == nextBill.substring(6)) FormatUtils.formatDayMonthShort(month) else FormatUtils.formatDayMonthYearSafe(month)
            labels[idx] = formattedEmitionDate
            return formattedEmitionDate
        }

        val formattedLastDate = FormatUtils.formatDayMonthYearSafe(month)
        labels[idx] = formattedLastDate
        return formattedLastDate
    }
}
