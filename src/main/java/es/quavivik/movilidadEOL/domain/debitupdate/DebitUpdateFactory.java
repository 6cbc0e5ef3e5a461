/*
 * Zero-argument Kotlin function that returns a new DebitUpdateUseCaseImpl on each invoke;
 * DebitUpdateUseCase.Companion wraps it in LazyKt.lazy, so it runs once.
 */
package es.quavivik.movilidadEOL.domain.debitupdate;

import kotlin.jvm.internal.Lambda;

final class DebitUpdateFactory extends Lambda<DebitUpdateUseCaseImpl> implements kotlin.jvm.functions.Function0<DebitUpdateUseCaseImpl> {
    public static final DebitUpdateFactory INSTANCE = new DebitUpdateFactory();

    DebitUpdateFactory() {
        super(0);
    }

    @Override
    public final DebitUpdateUseCaseImpl invoke() {
        return new DebitUpdateUseCaseImpl();
    }
}
