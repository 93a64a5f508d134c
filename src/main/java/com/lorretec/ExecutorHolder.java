package com.lorretec;

import java.util.concurrent.ExecutorService;

// Holds the executor that an ExecutorTaskDispatcher runs its tasks on
public final class ExecutorHolder {
    /**
     * Set once in the constructor and never replaced.
     */
    public final ExecutorService executorService;

    public ExecutorHolder(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
