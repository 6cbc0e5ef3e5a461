/*
 * Singleton with three static null guards for bill response models, one each for the list-all,
 * digital-billing and bill-details responses. Each guard lets callers check a response inline and
 * keep using the same reference. The checks are static, so callers don't need INSTANCE to use
 * them.
 */
package es.quavivik.movilidadEOL.domain.bills;

import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse;
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingResponse;
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BillResponseMapper {
    public static final BillResponseMapper INSTANCE;

    static {
        INSTANCE = new BillResponseMapper();
    }

    /**
     * Private, so code outside this class can't create more instances; INSTANCE is built once in
     * the static initializer.
     */
    private BillResponseMapper() {
    }

    /**
     * This and the next two methods pass the argument to Intrinsics.checkNotNullParameter under the name "data" and return
     * the same instance, unchanged.
     */
    public static NEOLListAllResponse requireListAll(NEOLListAllResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    public static NEOLDigitalBillingResponse requireDigitalBilling(NEOLDigitalBillingResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    public static NEOLBillDetailsResponse requireBillDetails(NEOLBillDetailsResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }
}
