/*
 * Singleton utility whose only method returns the given URL response unchanged after a non-null
 * check. A null argument throws instead of being returned.
 */
package es.quavivik.movilidadEOL.domain;

import es.quavivik.movilidadEOL.data.models.NEOLURLResponse;

import kotlin.jvm.internal.Intrinsics;

public final class UrlResponsePassthrough {
    public static final UrlResponsePassthrough INSTANCE = new UrlResponsePassthrough();

    private UrlResponsePassthrough() {
    }

    public static NEOLURLResponse passThrough(NEOLURLResponse data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return data;
    }
}
