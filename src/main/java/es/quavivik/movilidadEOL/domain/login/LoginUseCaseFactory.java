package es.quavivik.movilidadEOL.domain.login;

import h.z.d.k_2;

/**
 * Supplies LoginRepositoryImpl instances to LoginUseCase.Companion.
 */
final class LoginUseCaseFactory extends k_2<LoginRepositoryImpl> implements h.z.c.a<LoginRepositoryImpl> {
    public static final LoginUseCaseFactory INSTANCE = new LoginUseCaseFactory();

    LoginUseCaseFactory() {
        super(0);
    }

    @Override
    public final LoginRepositoryImpl invoke() {
        return new LoginRepositoryImpl();
    }
}
