/*
 * Builds the object behind LoginUseCase.getInstance. The Lazy in its Companion calls invoke on the
 * first read, which returns a new LoginRepositoryImpl.
 */
package es.quavivik.movilidadEOL.domain.login;

import kotlin.jvm.internal.Lambda;

final class LoginUseCaseFactory extends Lambda<LoginRepositoryImpl> implements kotlin.jvm.functions.Function0<LoginRepositoryImpl> {
    public static final LoginUseCaseFactory INSTANCE = new LoginUseCaseFactory();

    LoginUseCaseFactory() {
        super(0);
    }

    @Override
    public final LoginRepositoryImpl invoke() {
        return new LoginRepositoryImpl();
    }
}
