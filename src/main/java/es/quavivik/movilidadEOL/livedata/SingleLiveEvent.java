package es.quavivik.movilidadEOL.livedata;

import androidx.lifecycle.k_2;
import androidx.lifecycle.p;
import androidx.lifecycle.q;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * An extended LiveData class that does not update the observer
 * more than once in the case of multiple subscribers
 *
 *
 * @param <T> type of the held value
 */
public final class SingleLiveEvent<T> extends p<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void g(k_2 owner, final q<? super T> observer) {
        // Every observer gets its own wrapper, but all wrappers share the one pending flag.
        q<? super T> wrapper = new q() {
            @Override
            public final void a(Object o) {
                // compareAndSet lets exactly one wrapper forward each value: the first to find the
                // flag set clears it, so the others find it false and drop the value.
                if (pending.compareAndSet(true, false)){
                    observer.a((T) o);
                }
            }
        };
        super.g(owner, wrapper);
    }

    @Override
    public void j(T value) {
        pending.set(true);
        super.j(value);
    }

    @Override
    public void m(T value) {
        pending.set(true);
        super.m(value);
    }
}
