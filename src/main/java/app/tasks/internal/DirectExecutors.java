package app.tasks.internal;

import java.util.concurrent.Executor;

/** Executors that run the command in the calling thread. */
final class DirectExecutors {
    static final Executor IMMEDIATE = Runnable::run;

    private DirectExecutors() {
    }
}
