/*
 * Runs each dispatched task on the executor service held by the given ExecutorHolder, wrapped in a
 * TaskRunnable created with the value 4.
 */
package com.lorretec;

public final class ExecutorTaskDispatcher extends TaskDispatcher {

    public final ExecutorHolder host;

    public ExecutorTaskDispatcher(ExecutorHolder executorHolder) {
        this.host = executorHolder;
    }

    @Override
    public final void dispatch(Runnable task) {
        host.executorService.execute(new TaskRunnable(task, 4));
    }
}
