/*
 * Zero-argument Kotlin function that returns a new BillingUseCaseImpl on each invoke;
 * InvoicesUseCase.Companion passes it to LazyKt.lazy.
 */
package es.quavivik.movilidadEOL.domain.bills;

import kotlin.jvm.internal.Lambda;

final class InvoicesFactory extends Lambda<BillingUseCaseImpl> implements kotlin.jvm.functions.Function0<BillingUseCaseImpl> {
    public static final InvoicesFactory INSTANCE = new InvoicesFactory();

    InvoicesFactory() {
        super(0);
    }

    @Override
    public final BillingUseCaseImpl invoke() {
        return new BillingUseCaseImpl();
    }
}
