/*
 * Zero-argument Kotlin function that returns a new CorrespondenceRepositoryImpl on each invoke;
 * CorrespondenceUseCase.Companion wraps it in LazyKt.lazy, so it runs only on the first lookup.
 */
package es.quavivik.movilidadEOL.domain.correspondence;

import kotlin.jvm.internal.Lambda;

final class CorrespondenceFactory extends Lambda<CorrespondenceRepositoryImpl> implements kotlin.jvm.functions.Function0<CorrespondenceRepositoryImpl> {
    public static final CorrespondenceFactory INSTANCE = new CorrespondenceFactory();

    CorrespondenceFactory() {
        super(0);
    }

    @Override
    public final CorrespondenceRepositoryImpl invoke() {
        return new CorrespondenceRepositoryImpl();
    }
}
