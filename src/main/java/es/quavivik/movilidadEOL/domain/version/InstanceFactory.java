/*
 * Zero-argument function that creates a new VersionCheckRepository on each call.
 * VersionChecker.Companion wraps it in a kotlin Lazy, so it runs once.
 */
package es.quavivik.movilidadEOL.domain.version;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda<VersionCheckRepository> implements Function0<VersionCheckRepository> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final VersionCheckRepository invoke() {
        return new VersionCheckRepository();
    }
}
