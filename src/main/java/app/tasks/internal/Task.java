/*
 * Holds one outcome that a TaskCompletionSource settles once, and the callbacks waiting for it.
 * Callbacks added before settle are queued. settle records the outcome, takes the queue under the
 * lock, and runs each callback outside the lock on the settling thread. Callbacks added after that
 * run at once on the adding thread. Each listener method wraps the caller's listener in a callback
 * that checks the outcome and hands the call to the given executor, and returns this task so calls
 * can be chained.
 */
package app.tasks.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/** The outcome of some work, settled once by its {@link TaskCompletionSource}. */
public class Task<TResult> {
    /**
     * Guards every field below, and no callback is run while it is held.
     */
    private final Object lock = new Object();
    private final List<CompleteCallback<TResult>> callbacks = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            // A task settled with a null result still counts as successful, because only the
            // cancel flag and the exception are checked.
            return complete && !canceled && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // Cancel is checked before the exception, so a task settled with both throws
            // CancellationException.
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            return result;
        }
    }

    public Task<TResult> addCompletionListener(Executor executor, CompletionListener<? super TResult> listener) {
        return addCallback(new ExecutorCompleteHandler<TResult>(executor, listener));
    }

    public Task<TResult> addFailureListener(Executor executor, FailureListener listener) {
        return addCallback(task -> {
            Exception e = task.getException();
            // A canceled task reaches only cancel listeners, even if an exception was stored with
            // it.
            if (e != null && !task.isCanceled()) {
                executor.execute(() -> listener.onFailure(e));
            }
        });
    }

    public Task<TResult> addCancelListener(Executor executor, CancelListener listener) {
        return addCallback(task -> {
            if (task.isCanceled()) {
                executor.execute(listener::onCanceled);
            }
        });
    }

    /** Runs the continuation on the executor once this task succeeds; the task returned settles as the one it gives. */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        TaskCompletionSource<TContinuationResult> source = new TaskCompletionSource<>();
        addCallback(new ContinuationRelay<>(executor, continuation, source));
        return source.getTask();
    }

    private Task<TResult> addCallback(CompleteCallback<TResult> callback) {
        synchronized (lock) {
            if (!complete) {
                callbacks.add(callback);
                return this;
            }
        }
        callback.onComplete(this);
        return this;
    }

    void settle(TResult result, Exception exception, boolean canceled) {
        List<CompleteCallback<TResult>> toCall;
        synchronized (lock) {
            // Each task settles only once, so a second setter call on its TaskCompletionSource
            // throws here.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            // The queue is copied and cleared while the lock is still held. Callbacks added from
            // now on see complete and run directly, so no callback runs twice.
            toCall = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (CompleteCallback<TResult> callback : toCall) {
            callback.onComplete(this);
        }
    }
}
