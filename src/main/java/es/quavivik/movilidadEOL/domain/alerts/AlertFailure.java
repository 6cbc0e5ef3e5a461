/*
 * Immutable pair of a numeric failure code and its message text; the constructor throws on a null
 * text, so getText never returns null.
 */
package es.quavivik.movilidadEOL.domain.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class AlertFailure {
    private final int code;
    private final String text;

    public AlertFailure(int code, String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.code = code;
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final int getCode() {
        return this.code;
    }
}
