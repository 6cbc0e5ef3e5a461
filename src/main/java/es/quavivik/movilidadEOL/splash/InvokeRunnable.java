package es.quavivik.movilidadEOL.splash;

import h.z.d.j_2;

/**
 * Each run() calls the wrapped action's invoke() once and does not keep the result.
 */
public final class InvokeRunnable implements Runnable {

    private final h.z.c.a action;

    public InvokeRunnable(h.z.c.a invokable) {
        this.action = invokable;
    }

    @Override
    public final void run() {
        Object obj = action.invoke();
        j_2.c(obj, "invoke(...)");
    }
}
