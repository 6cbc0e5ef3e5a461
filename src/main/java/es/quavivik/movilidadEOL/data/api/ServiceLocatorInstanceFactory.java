/*
 * Zero-argument Kotlin function object that ServiceLocator hands to LazyKt.lazy. Each invoke
 * builds a new RemoteDataSourceImpl, and the Lazy keeps only the first result.
 */
package es.quavivik.movilidadEOL.data.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceLocatorInstanceFactory extends Lambda<RemoteDataSourceImpl>
        implements Function0<RemoteDataSourceImpl> {

    public static final ServiceLocatorInstanceFactory INSTANCE
            = new ServiceLocatorInstanceFactory();

    ServiceLocatorInstanceFactory() {
        // The 0 is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final RemoteDataSourceImpl invoke() {

        return new RemoteDataSourceImpl();
    }
}
