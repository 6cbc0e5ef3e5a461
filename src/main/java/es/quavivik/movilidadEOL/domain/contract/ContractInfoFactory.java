package es.quavivik.movilidadEOL.domain.contract;

import h.z.d.k_2;

/**
 * Supplies the ContractInfoUseCase implementation to the companion.
 */
final class ContractInfoFactory extends k_2<ContractRepositoryImpl> implements h.z.c.a<ContractRepositoryImpl> {
    public static final ContractInfoFactory INSTANCE = new ContractInfoFactory();

    ContractInfoFactory() {
        super(0);
    }

    /**
     * Each call builds a new ContractRepositoryImpl.
     */
    @Override
    public final ContractRepositoryImpl invoke() {
        return new ContractRepositoryImpl();
    }
}
