/*
 * Immutable holder of three date strings for a bill: a last reading date, a start date and a
 * finish date. Each is required to be non-null, and no format or ordering between them is checked.
 */
package es.quavivik.movilidadEOL.domain.bills;

import kotlin.jvm.internal.Intrinsics;

public final class BillDateRange {
    private final String lastReadingDate;
    private final String startDate;
    private final String finishDate;

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter before any field is set, so a
     * null stops construction with an exception naming that parameter.
     */
    public BillDateRange(String lastReadingDate, String startDate, String finishDate) {
        Intrinsics.checkNotNullParameter(lastReadingDate, "lastReadingDate");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(finishDate, "finishDate");
        this.lastReadingDate = lastReadingDate;
        this.startDate = startDate;
        this.finishDate = finishDate;
    }

    public final String getLastReadingDate() {
        return this.lastReadingDate;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getFinishDate() {
        return this.finishDate;
    }
}
