/*
 * Builds the object behind PaymentUseCase.getInstance. The Lazy in its Companion calls invoke on
 * the first read, which returns a new PaymentUseCaseImpl.
 */
package es.quavivik.movilidadEOL.domain.payment.repository;

import kotlin.jvm.internal.Lambda;

final class PaymentUseCaseFactory extends Lambda<PaymentUseCaseImpl> implements kotlin.jvm.functions.Function0<PaymentUseCaseImpl> {
    public static final PaymentUseCaseFactory INSTANCE = new PaymentUseCaseFactory();

    PaymentUseCaseFactory() {
        super(0);
    }

    @Override
    public final PaymentUseCaseImpl invoke() {
        return new PaymentUseCaseImpl();
    }
}
