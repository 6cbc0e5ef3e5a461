package es.quavivik.movilidadEOL.domain.bills;

import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse;
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingResponse;
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllResponse;

import h.z.d.j_2;

/**
 * Stateless. Every method hands back the object it was given.
 */
public final class BillResponseMapper {
    public static final BillResponseMapper INSTANCE;

    static {
        INSTANCE = new BillResponseMapper();
    }

    private BillResponseMapper() {
    }

    /**
     * This and the next two methods pass the argument to j_2.d under the name "data" and return
     * the same instance, unchanged.
     */
    public final NEOLListAllResponse requireListAll(NEOLListAllResponse data) {
        j_2.d(data, "data");
        return data;
    }

    public final NEOLDigitalBillingResponse requireDigitalBilling(NEOLDigitalBillingResponse data) {
        j_2.d(data, "data");
        return data;
    }

    public final NEOLBillDetailsResponse requireBillDetails(NEOLBillDetailsResponse data) {
        j_2.d(data, "data");
        return data;
    }
}
