/*
 * No-argument function object that returns a new CatastroRepositoryImpl on each invoke;
 * CatastroUseCase passes it to a Kotlin lazy, so in practice it runs once.
 */
package es.quavivik.movilidadEOL.domain.catastro;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CatastroInstanceInitializer extends Lambda<CatastroRepositoryImpl> implements Function0<CatastroRepositoryImpl> {
    public static final CatastroInstanceInitializer INSTANCE = new CatastroInstanceInitializer();

    CatastroInstanceInitializer() {
        super(0);
    }

    @Override
    public final CatastroRepositoryImpl invoke() {
        return new CatastroRepositoryImpl();
    }
}
