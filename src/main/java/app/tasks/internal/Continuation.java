package app.tasks.internal;

/** Turns the result of one task into the next task. */
public interface Continuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
