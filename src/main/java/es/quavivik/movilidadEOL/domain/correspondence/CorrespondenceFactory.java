package es.quavivik.movilidadEOL.domain.correspondence;

import h.z.d.k_2;

/**
 * Supplies the CorrespondenceUseCase implementation to the companion.
 */
final class CorrespondenceFactory extends k_2<CorrespondenceRepositoryImpl> implements h.z.c.a<CorrespondenceRepositoryImpl> {
    public static final CorrespondenceFactory INSTANCE = new CorrespondenceFactory();

    CorrespondenceFactory() {
        super(0);
    }

    /**
     * Each call returns a new CorrespondenceRepositoryImpl.
     */
    @Override
    public final CorrespondenceRepositoryImpl invoke() {
        return new CorrespondenceRepositoryImpl();
    }
}
