/*
 * Zero-argument Kotlin function that returns a new ContractRepositoryImpl on each invoke;
 * ContractInfoUseCase.Companion passes it to LazyKt.lazy, so it runs once, on the first lookup.
 */
package es.quavivik.movilidadEOL.domain.contract;

import kotlin.jvm.internal.Lambda;

final class ContractInfoFactory extends Lambda<ContractRepositoryImpl> implements kotlin.jvm.functions.Function0<ContractRepositoryImpl> {
    public static final ContractInfoFactory INSTANCE = new ContractInfoFactory();

    ContractInfoFactory() {
        super(0);
    }

    @Override
    public final ContractRepositoryImpl invoke() {
        return new ContractRepositoryImpl();
    }
}
