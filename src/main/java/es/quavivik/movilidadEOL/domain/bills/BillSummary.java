/*
 * Immutable pair of a bill count and a list of bills. Neither is null-checked, and count isn't
 * derived from or compared with the list's size.
 */
package es.quavivik.movilidadEOL.domain.bills;

import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;

import java.util.List;

public final class BillSummary {
    private final Integer count;
    private final List<NEOLBill> bills;

    public BillSummary(Integer count, List<NEOLBill> bills) {
        this.count = count;
        this.bills = bills;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final List<NEOLBill> getBills() {
        return this.bills;
    }
}
