/*
 * Forwards a completed task to a CompletionListener on a given executor, but only when the task
 * succeeded and the listener field is still non-null. The check reads listener under lock, and the
 * dispatch happens through a CompleteRunnable after the lock is released.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class ExecutorCompleteHandler<TResult> implements CompleteCallback<TResult> {
    private final Executor executor;
    final Object lock = new Object();
    @GuardedBy("lock")
    CompletionListener<? super TResult> listener;

    public ExecutorCompleteHandler(Executor executor, CompletionListener<? super TResult> completionListener) {
        this.executor = executor;
        this.listener = completionListener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Only successful tasks are dispatched, and only while a listener is still set.
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CompleteRunnable(this, task));
        }
    }
}
