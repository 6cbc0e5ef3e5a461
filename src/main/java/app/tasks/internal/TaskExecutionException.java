package app.tasks.internal;

/** Thrown by {@link Task#getResult()} when the task failed; the cause is the task's exception. */
public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
