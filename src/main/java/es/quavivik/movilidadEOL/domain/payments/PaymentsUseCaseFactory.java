/*
 * Builds the object behind PaymentsUseCase.getInstance. The Lazy in its Companion calls invoke on
 * the first read, which returns a new PaymentInteractor.
 */
package es.quavivik.movilidadEOL.domain.payments;

import kotlin.jvm.internal.Lambda;

final class PaymentsUseCaseFactory extends Lambda<PaymentInteractor> implements kotlin.jvm.functions.Function0<PaymentInteractor> {
    public static final PaymentsUseCaseFactory INSTANCE = new PaymentsUseCaseFactory();

    PaymentsUseCaseFactory() {
        super(0);
    }

    @Override
    public final PaymentInteractor invoke() {
        return new PaymentInteractor();
    }
}
