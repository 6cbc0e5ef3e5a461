package es.quavivik.movilidadEOL.domain.payment.repository;

import h.z.d.k_2;

/**
 * Supplies PaymentUseCaseImpl instances to PaymentUseCase.Companion.
 */
final class PaymentUseCaseFactory extends k_2<PaymentUseCaseImpl> implements h.z.c.a<PaymentUseCaseImpl> {
    public static final PaymentUseCaseFactory INSTANCE = new PaymentUseCaseFactory();

    PaymentUseCaseFactory() {
        super(0);
    }

    @Override
    public final PaymentUseCaseImpl invoke() {
        return new PaymentUseCaseImpl();
    }
}
