package es.quavivik.movilidadEOL.domain.debitupdate;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the DebitUpdateUseCase implementation to the companion.
 */
final class DebitUpdateFactory extends Lambda<DebitUpdateUseCase2> implements kotlin.jvm.functions.Function0<DebitUpdateUseCase2> {
    public static final DebitUpdateFactory INSTANCE = new DebitUpdateFactory();

    DebitUpdateFactory() {
        super(0);
    }

    /**
     * Each call returns a new DebitUpdateUseCase2.
     */
    @Override
    public final DebitUpdateUseCase2 invoke() {
        return new DebitUpdateUseCase2();
    }
}
