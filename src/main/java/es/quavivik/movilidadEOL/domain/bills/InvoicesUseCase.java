/*
 * Declares the bill and invoice operations, all of which report their outcome through
 * InvoicesCallback. A companion keeps one shared implementation in a Kotlin Lazy built from
 * InvoicesFactory. The static accessors and the instance field all return that same object.
 * Because the instance field is initialized together with the interface, the implementation is
 * created when the interface is first initialized.
 */
package es.quavivik.movilidadEOL.domain.bills;

import es.quavivik.movilidadEOL.MovilidadRepository.ErrorType;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsRequest;
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest;
import es.quavivik.movilidadEOL.data.models.bills.NEOLDownloadBillRequest;
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesRequest;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.List;

public interface InvoicesUseCase {
    /** The companion under the name Java callers use for it. */
    Companion Companion = InvoicesUseCase.Companion.INSTANCE;
    Companion COMPANION = Companion.INSTANCE;

    /** The shared implementation, for the callers that read it as a field. */
    InvoicesUseCase instance = COMPANION.getInstance();

    /**
     * getInstance, create and instance all delegate to the companion and return the same lazily
     * created object; none of them builds a new one.
     */
    static InvoicesUseCase getInstance() {
        return COMPANION.getInstance();
    }

    static InvoicesUseCase create() {
        return COMPANION.getInstance();
    }

    static InvoicesUseCase instance() {
        return COMPANION.getInstance();
    }

    /**
     * Result channel passed to every operation below; onStateChanged receives the ErrorType that
     * DefaultImpls.onErrorConnection computes.
     */
    interface InvoicesCallback {
        void onSuccess(Object data);

        void onError();

        final class DefaultImpls {
            // Applies the default state NONE when bit 1 of the mask is set
            public static void onErrorConnection(InvoicesCallback callback, ErrorType state, int mask, Object marker) {
                // A non-null marker is rejected with UnsupportedOperationException, so only the
                // default-arguments path with a null marker reaches the state change.
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onErrorConnection");
                }
                // With mask 1 the passed state is ignored and NONE is reported; with mask 0 the
                // given state goes to onStateChanged unchanged.
                callback.onStateChanged((mask & 1) != 0 ? ErrorType.NONE : state);
            }
        }

        void onErrorBadRequest(Object error);

        void onStateChanged(ErrorType state);

        void onErrorAuthentication(Object error);
    }

    void listAllBills(NEOLListAllRequest request, InvoicesCallback invoicesCallback);

    void getDigitalBilling(NEOLDigitalBillingRequest request, InvoicesCallback invoicesCallback);

    void getBillDetails(NEOLBillDetailsRequest request, InvoicesCallback invoicesCallback);

    /**
     * The ids are passed on as plain strings. No format or order is checked in this interface.
     */
    void fetchInvoiceComparison(String clientId, String contractId, InvoicesCallback invoicesCallback);

    void fetchBillingPeriods(String clientId, String contractId, InvoicesCallback invoicesCallback);

    /**
     * The only operation here that takes a collection: several pending-payment invoice requests go
     * out in one call with one callback.
     */
    void fetchPendingPayments(List<NEOLPendingPaymentInvoicesRequest> invoices, InvoicesCallback invoicesCallback);

    void downloadBill(NEOLDownloadBillRequest request, InvoicesCallback invoicesCallback);

    /**
     * Holds the shared implementation behind a Kotlin Lazy whose default mode is synchronized, so
     * concurrent first calls still run the factory only once.
     */
    final class Companion {
        static final KProperty[] delegatedProperties;
        static final Companion INSTANCE;
        private static final Lazy lazyInstance;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/invoices/InvoicesUseCase;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProperties = properties;
            INSTANCE = new Companion();
            // The implementation is created lazily on first access
            lazyInstance = LazyKt.lazy(InvoicesFactory.INSTANCE);
        }

        private Companion() {}

        public final InvoicesUseCase getInstance() {
            Lazy lazy = lazyInstance;
            KProperty property = delegatedProperties[0];
            // The first call runs InvoicesFactory; later calls return the cached object, cast to
            // the interface type.
            return (InvoicesUseCase) lazy.getValue();
        }
    }
}
