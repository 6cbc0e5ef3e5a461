package app.tasks.internal;

/** Told when a task was canceled. */
public interface CancelListener {
    void onCanceled();
}
