/*
 * Turns chart values into month labels for the bill entries. The year is shown only where a
 * label's year differs from a neighbour's. Each label produced is also written to
 * testBillsV3Values at the same index, so that list needs at least as many slots as there are
 * non-null bills.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import com.github.mikephil.charting.formatter.ValueFormatter
import es.quavivik.movilidadEOL.data.models.home.NEOLBillsComparation
import es.quavivik.movilidadEOL.utils.FormatUtils

class MonthLabelFormatter(
    private val billsList: MutableList<NEOLBillsComparation?>,
    private val testBillsV3Values: MutableList<String?>
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // The float value is truncated to an index into the non-null bills; indexes outside that
        // range, and entries without a month, get an empty label.
        val index = value.toInt()
        if (index >= 0 && index < billsList.filterNotNull().size) {
            billsList.filterNotNull()[index].month?.let { month ->
                val currentMonth = FormatUtils.padWithLeadingZero(month)
                // The year is shown only where it differs from a neighbouring label
                val label = if (billsList.filterNotNull().size > 1)
                    // The first label looks only at the next entry and the last only at the
                    // previous one. With three entries whose year parts read A, B, B, the first
                    // two carry the year and the third does not.
                    if (index == 0) {
                        // A missing neighbouring month ends the call with an empty label, and
                        // nothing is stored.
                        val modelMonth = billsList.filterNotNull()[index + 1].month ?: return ""
                        val comparedMonth = FormatUtils.padWithLeadingZero(modelMonth)
                        // The padded month's text from index 3 onward is the part compared as the
                        // year.
                        if (currentMonth.substring(3) != comparedMonth.substring(3)) FormatUtils.formatMonthYearShort(currentMonth)
                        else FormatUtils.formatMonthShort(currentMonth)
                    } else {
                        if (index == billsList.filterNotNull().size - 1) {
                            val modMonth = billsList.filterNotNull()[index - 1].month ?: return ""
                            val comparedMonth = FormatUtils.padWithLeadingZero(modMonth)
                            if (currentMonth.substring(3) != comparedMonth.substring(3)) FormatUtils.formatMonthYearShort(currentMonth)
                            else FormatUtils.formatMonthShort(currentMonth)
                        } else {
                            val previous = billsList.filterNotNull()[index - 1]
                            val objMon = billsList.filterNotNull()[index + 1].month ?: return ""
                            val comparissonMonth = previous.month ?: return ""
                            val previousMonth = FormatUtils.padWithLeadingZero(comparissonMonth)
                            val nextMonth = FormatUtils.padWithLeadingZero(objMon)
                            if (currentMonth.substring(3) != previousMonth.substring(3)) FormatUtils.formatMonthYearShort(currentMonth)
                            else if (currentMonth.substring(3) != nextMonth.substring(3)) {
                                FormatUtils.formatMonthYearShort(currentMonth)
                            } else FormatUtils.formatMonthShort(currentMonth)
                        }
                    }
                else FormatUtils.formatMonthYearShort(month)
                // A label is stored only when it is returned, so indexes that produce an empty
                // label keep their earlier value.
                testBillsV3Values[index] = label
                return label
            }
        }
        return ""
    }
}
