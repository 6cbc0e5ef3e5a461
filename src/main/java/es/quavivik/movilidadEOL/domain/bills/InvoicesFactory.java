package es.quavivik.movilidadEOL.domain.bills;

import h.z.d.k_2;

/**
 * Supplies the InvoicesUseCase implementation to the companion.
 */
final class InvoicesFactory extends k_2<BillingUseCaseImpl> implements h.z.c.a<BillingUseCaseImpl> {
    public static final InvoicesFactory INSTANCE = new InvoicesFactory();

    InvoicesFactory() {
        super(0);
    }

    /**
     * Each call returns a new BillingUseCaseImpl.
     */
    @Override
    public final BillingUseCaseImpl invoke() {
        return new BillingUseCaseImpl();
    }
}
