package com.lorretec;

import android.os.Handler;
import android.os.Looper;

// Runs work on the main thread
public final class MainExecutor {
    public static final MainExecutor INSTANCE = new MainExecutor();

    /**
     * Bound to the main Looper, so posted Runnables run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
}
