/*
 * Adapts a Kotlin Function0 to Runnable: run invokes the function and throws if its result is
 * null.
 */
package es.quavivik.movilidadEOL.splash;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {

    private final Function0 action;

    public InvokeRunnable(Function0 invokable) {
        this.action = invokable;
    }

    @Override
    public final void run() {
        Object obj = action.invoke();
        Intrinsics.checkNotNullExpressionValue(obj, "invoke(...)");
    }
}
