package app.tasks.internal;

/** Told when a task settles, whatever its outcome. */
interface CompleteCallback<TResult> {
    void onComplete(Task<TResult> task);
}
