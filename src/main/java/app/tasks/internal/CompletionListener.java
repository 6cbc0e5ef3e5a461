package app.tasks.internal;

/** Told the result of a task that succeeded. */
public interface CompletionListener<TResult> {
    void onSuccess(TResult result);
}
