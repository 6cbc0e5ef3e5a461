package es.quavivik.movilidadEOL.domain.payments;

import h.z.d.k_2;

/**
 * Supplies PaymentInteractor instances to PaymentsUseCase.Companion.
 */
final class PaymentsUseCaseFactory extends k_2<PaymentInteractor> implements h.z.c.a<PaymentInteractor> {
    public static final PaymentsUseCaseFactory INSTANCE = new PaymentsUseCaseFactory();

    PaymentsUseCaseFactory() {
        super(0);
    }

    @Override
    public final PaymentInteractor invoke() {
        return new PaymentInteractor();
    }
}
