package es.quavivik.movilidadEOL.domain.debitupdate;

import h.z.d.k_2;

/**
 * Supplies the DebitUpdateUseCase implementation to the companion.
 */
final class DebitUpdateFactory extends k_2<DebitUpdateUseCaseImpl> implements h.z.c.a<DebitUpdateUseCaseImpl> {
    public static final DebitUpdateFactory INSTANCE = new DebitUpdateFactory();

    DebitUpdateFactory() {
        super(0);
    }

    /**
     * Each call returns a new DebitUpdateUseCaseImpl.
     */
    @Override
    public final DebitUpdateUseCaseImpl invoke() {
        return new DebitUpdateUseCaseImpl();
    }
}
