/*
 * No-argument function object that builds a new AlertsRepositoryImpl each time it is invoked;
 * AlertsUseCase hands it to a Kotlin lazy, which calls it once.
 */
package es.quavivik.movilidadEOL.domain.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlertsInstanceInitializer extends Lambda<AlertsRepositoryImpl> implements Function0<AlertsRepositoryImpl> {
    public static final AlertsInstanceInitializer INSTANCE = new AlertsInstanceInitializer();

    AlertsInstanceInitializer() {
        super(0);
    }

    @Override
    public final AlertsRepositoryImpl invoke() {
        return new AlertsRepositoryImpl();
    }
}
