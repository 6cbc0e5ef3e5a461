/*
 * Runs the continuation on the executor chosen by ContinuationRelay and routes the outcome back to
 * that relay. The source task's result goes to continuation.then. An exception thrown there ends
 * the chain at once through onFailure or onCanceled. A returned task instead gets the relay
 * attached as completion, failure and cancel listener, so the relay settles later.
 */
package app.tasks.internal;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {
    private final ContinuationRelay owner;
    private final Task task;

    ContinuationRunnable(ContinuationRelay continuationRelay, Task task) {
        this.owner = continuationRelay;
        this.task = task;
    }

    @Override
    public final void run() {
        Task task;
        try {
            task = this.owner.continuation.then(this.task.getResult());
        }
        catch (TaskExecutionException e) {
            // Report the original exception of the task when there is one.
            if (e.getCause() instanceof Exception) {
                this.owner.onFailure((Exception) e.getCause());
                return;
            }
            this.owner.onFailure(e);
            return;
        }
        catch (CancellationException e) {
            this.owner.onCanceled();
            return;
        }
        catch (Exception e) {
            this.owner.onFailure(e);
            return;
        }
        // A null task has nothing to attach listeners to, so it is reported as a failure instead.
        if (task == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = DirectExecutors.IMMEDIATE;
        task.addCompletionListener(executor, this.owner);
        task.addFailureListener(executor, this.owner);
        task.addCancelListener(executor, this.owner);
    }
}
