/*
 * Zero-argument function used by MdSUseCase's lazy delegate to build a
 * NEOLSubscriptionInfoUseCase. invoke creates a new object on every call, but the delegate calls
 * it only once.
 */
package es.quavivik.movilidadEOL.domain.mds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MdSUseCaseFactory extends Lambda<NEOLSubscriptionInfoUseCase> implements Function0<NEOLSubscriptionInfoUseCase> {
    public static final MdSUseCaseFactory INSTANCE = new MdSUseCaseFactory();

    MdSUseCaseFactory() {
        // The superclass argument is the function arity, zero for Function0.
        super(0);
    }

    @Override
    public final NEOLSubscriptionInfoUseCase invoke() {
        return new NEOLSubscriptionInfoUseCase();
    }
}
