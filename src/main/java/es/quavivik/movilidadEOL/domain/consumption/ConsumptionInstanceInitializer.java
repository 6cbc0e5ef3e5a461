/*
 * Zero-argument function object returning a new ConsumptionUseCaseImpl, a use case class rather
 * than a repository; ConsumptionUseCase feeds it to a Kotlin lazy, so it runs once.
 */
package es.quavivik.movilidadEOL.domain.consumption;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConsumptionInstanceInitializer extends Lambda<ConsumptionUseCaseImpl> implements Function0<ConsumptionUseCaseImpl> {
    public static final ConsumptionInstanceInitializer INSTANCE = new ConsumptionInstanceInitializer();

    ConsumptionInstanceInitializer() {
        super(0);
    }

    @Override
    public final ConsumptionUseCaseImpl invoke() {
        return new ConsumptionUseCaseImpl();
    }
}
