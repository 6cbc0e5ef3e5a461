package app.tasks.internal;

/** Hands the result of a successful task to the handler's listener, if it is still set. */
final class CompleteRunnable<TResult> implements Runnable {
    private final ExecutorCompleteHandler<TResult> handler;
    private final Task<TResult> task;

    CompleteRunnable(ExecutorCompleteHandler<TResult> handler, Task<TResult> task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.handler.lock) {
            if (this.handler.listener != null) {
                this.handler.listener.onSuccess(this.task.getResult());
            }
        }
    }
}
