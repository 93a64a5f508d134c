package com.lorretec;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The app's shared executors, one per type: -2 is a cached pool, a positive n a fixed pool of n threads
public final class ThreadPools {
    private static final Map<Integer, ExecutorService> pools = new HashMap<>();

    private ThreadPools() {
    }

    public static synchronized ExecutorService getPool(int type) {
        ExecutorService pool = pools.get(type);
        if (pool == null) {
            pool = type == -2 ? Executors.newCachedThreadPool() : new ThreadPool(type);
            pools.put(type, pool);
        }
        return pool;
    }

    public static void execute(Executor executor, Runnable task) {
        executor.execute(task);
    }
}
