package com.lorretec;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

// An Executor over AppTaskExecutor: type 0 runs on the main thread, any other type on the disk-IO thread
public final class ThreadExecutor implements Executor {
    public final int type;

    public ThreadExecutor(int type) {
        this.type = type;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        if (type == 0) {
            AppTaskExecutor.getInstance().postToMainThread(command);
        } else {
            AppTaskExecutor.getInstance().executeOnDiskIO(command);
        }
    }
}
