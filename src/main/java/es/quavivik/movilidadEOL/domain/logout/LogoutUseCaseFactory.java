/*
 * The Lambda base records an arity of zero, matching Function0. The Lazy in
 * LogoutUseCase.Companion calls invoke only on its first read.
 */
package es.quavivik.movilidadEOL.domain.logout;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies LogoutUseCaseImpl instances to LogoutUseCase.Companion.
 */
final class LogoutUseCaseFactory extends Lambda<LogoutUseCaseImpl> implements kotlin.jvm.functions.Function0<LogoutUseCaseImpl> {
    public static final LogoutUseCaseFactory INSTANCE = new LogoutUseCaseFactory();

    LogoutUseCaseFactory() {
        super(0);
    }

    @Override
    public final LogoutUseCaseImpl invoke() {
        return new LogoutUseCaseImpl();
    }
}
