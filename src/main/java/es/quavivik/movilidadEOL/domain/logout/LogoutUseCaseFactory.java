package es.quavivik.movilidadEOL.domain.logout;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies LogoutUseCase2 instances to LogoutUseCase.Companion.
 */
final class LogoutUseCaseFactory extends Lambda<LogoutUseCase2> implements kotlin.jvm.functions.Function0<LogoutUseCase2> {
    public static final LogoutUseCaseFactory INSTANCE = new LogoutUseCaseFactory();

    LogoutUseCaseFactory() {
        super(0);
    }

    @Override
    public final LogoutUseCase2 invoke() {
        return new LogoutUseCase2();
    }
}
