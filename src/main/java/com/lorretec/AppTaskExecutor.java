package com.lorretec;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.TaskExecutor;

/*
 AppTaskExecutor，继承 TaskExecutor,主要操作类，负责管理线程，主要用法参考：
 AppTaskExecutor.getInstance().executeOnDiskIO();
 AppTaskExecutor.getInstance().postToMainThread();
 */
public final class AppTaskExecutor extends TaskExecutor {

    public static volatile AppTaskExecutor instance;

    /**
     * Every executor call below is forwarded to this delegate unchanged.
     */
    @NonNull
    public final DefaultExecutor delegate;

    static {
        new ThreadExecutor(0);
        new ThreadExecutor(1);
    }

    public AppTaskExecutor() {
        delegate = new DefaultExecutor();
    }

    /**
     * @return The singleton AppTaskExecutor.
     */
    @NonNull
    public static AppTaskExecutor getInstance() {
        // Created lazily by the first call that finds no instance, checked again under the lock;
        // later calls return the stored one.
        if (instance == null) {
            synchronized (AppTaskExecutor.class) {
                if (instance == null) {
                    instance = new AppTaskExecutor();
                }
            }
        }
        return instance;
    }

    @Override
    public void executeOnDiskIO(@NonNull Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(@NonNull Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    public void executeDefault(@NonNull Runnable runnable) {
        delegate.executeDefault(runnable);
    }

}
