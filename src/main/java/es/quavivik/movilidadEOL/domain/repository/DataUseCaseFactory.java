/*
 * Builds the object behind DataUseCase.getInstance. The Lazy in its Companion calls invoke on the
 * first read, which returns a new MyProfileUseCase.
 */
package es.quavivik.movilidadEOL.domain.repository;

import kotlin.jvm.internal.Lambda;

final class DataUseCaseFactory extends Lambda<MyProfileUseCase> implements kotlin.jvm.functions.Function0<MyProfileUseCase> {
    public static final DataUseCaseFactory INSTANCE = new DataUseCaseFactory();

    DataUseCaseFactory() {
        super(0);
    }

    @Override
    public final MyProfileUseCase invoke() {
        return new MyProfileUseCase();
    }
}
