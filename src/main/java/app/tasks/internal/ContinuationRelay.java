/*
 * Bridges a source task to a continuation that returns a further task. onComplete receives the
 * source task and hands it to the given executor inside a ContinuationRunnable. That runnable runs
 * the continuation and registers this same object as listener on the returned task. The returned
 * task's success, failure or cancellation then settles completionSource through onSuccess,
 * onFailure or onCanceled.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

final class ContinuationRelay<TResult, TContinuationResult> implements CancelListener, FailureListener, CompletionListener<TContinuationResult>, CompleteCallback<TResult> {
    /**
     * Package-private so that ContinuationRunnable can call then on it.
     */
    final Continuation<TResult, TContinuationResult> continuation;
    private final TaskCompletionSource<TContinuationResult> completionSource;
    private final Executor executor;

    public ContinuationRelay(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCanceled() {
        this.completionSource.setCanceled();
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onFailure(Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.completionSource.setResult(result);
    }
}
