// Stand-in for the Salesforce chat SDK's Async (the SDK is not served): a result that handlers get once it is set.
package com.salesforce.android.service.common.utilities.control;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs each handler once: at once if the result is already set, else when setResult runs, outside
 * the lock.
 */
public class Async<T> {
    public interface ResultHandler<T> {
        void handleResult(Async<?> operation, T result);
    }

    private final List<ResultHandler<? super T>> handlers = new ArrayList<>();
    private T result;
    private boolean complete;

    public static <T> Async<T> completed(T result) {
        Async<T> async = new Async<>();
        async.setResult(result);
        return async;
    }

    public void setResult(T value) {
        List<ResultHandler<? super T>> waiting;
        synchronized (this) {
            result = value;
            complete = true;
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (ResultHandler<? super T> handler : waiting) {
            handler.handleResult(this, value);
        }
    }

    public Async<T> onResult(ResultHandler<? super T> handler) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) {
                handlers.add(handler);
            }
        }
        if (now) {
            handler.handleResult(this, result);
        }
        return this;
    }
}
