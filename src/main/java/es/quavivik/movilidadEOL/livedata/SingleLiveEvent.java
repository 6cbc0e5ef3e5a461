package es.quavivik.movilidadEOL.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * An extended LiveData class that does not update the observer
 * more than once in the case of multiple subscribers
 *
 *
 * @param <T> type of the held value
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Every observer gets its own wrapper, but all wrappers share the one pending flag.
        Observer<T> wrapper = new Observer<T>() {
            @Override
            public final void onChanged(T o) {
                // compareAndSet lets exactly one wrapper forward each value: the first to find the
                // flag set clears it, so the others find it false and drop the value.
                if (pending.compareAndSet(true, false)){
                    observer.onChanged(o);
                }
            }
        };
        super.observe(owner, wrapper);
    }

    @Override
    public void postValue(T value) {
        pending.set(true);
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
