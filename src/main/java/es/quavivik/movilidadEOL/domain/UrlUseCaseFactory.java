/*
 * Zero-argument factory given to UrlUseCase's lazy delegate. Each invoke builds a new
 * NEOLLegalOffersUseCase, and the delegate keeps the first one it gets.
 */
package es.quavivik.movilidadEOL.domain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UrlUseCaseFactory extends Lambda<NEOLLegalOffersUseCase> implements Function0<NEOLLegalOffersUseCase> {
    public static final UrlUseCaseFactory INSTANCE = new UrlUseCaseFactory();

    UrlUseCaseFactory() {
        // The 0 passed to Lambda is the function's arity, which matches Function0.
        super(0);
    }

    @Override
    public final NEOLLegalOffersUseCase invoke() {
        return new NEOLLegalOffersUseCase();
    }
}
