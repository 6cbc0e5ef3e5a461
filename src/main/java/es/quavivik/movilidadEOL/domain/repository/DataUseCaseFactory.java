package es.quavivik.movilidadEOL.domain.repository;

import h.z.d.k_2;

/**
 * Supplies MyProfileUseCase instances to DataUseCase.Companion.
 */
final class DataUseCaseFactory extends k_2<MyProfileUseCase> implements h.z.c.a<MyProfileUseCase> {
    public static final DataUseCaseFactory INSTANCE = new DataUseCaseFactory();

    DataUseCaseFactory() {
        super(0);
    }

    @Override
    public final MyProfileUseCase invoke() {
        return new MyProfileUseCase();
    }
}
