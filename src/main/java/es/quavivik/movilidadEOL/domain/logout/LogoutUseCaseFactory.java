package es.quavivik.movilidadEOL.domain.logout;

import h.z.d.k_2;

/**
 * Supplies LogoutUseCase2 instances to LogoutUseCase.Companion.
 */
final class LogoutUseCaseFactory extends k_2<LogoutUseCase2> implements h.z.c.a<LogoutUseCase2> {
    public static final LogoutUseCaseFactory INSTANCE = new LogoutUseCaseFactory();

    LogoutUseCaseFactory() {
        super(0);
    }

    @Override
    public final LogoutUseCase2 invoke() {
        return new LogoutUseCase2();
    }
}
