package com.lorretec;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.DefaultTaskExecutor;

// The executor AppTaskExecutor forwards to: androidx's disk-IO and main-thread executor, plus a
// shared pool for other background work
public final class DefaultExecutor extends DefaultTaskExecutor {

    /**
     * Runs on the pool picked by key -2, not on androidx's disk-IO executor.
     */
    public void executeDefault(@NonNull Runnable runnable) {
        ThreadPools.getPool(-2).execute(runnable);
    }
}
