package com.lorretec;

import androidx.room.AutoCloser;

public final class AutoCloserTask implements Runnable {
    public final int mode;

    public AutoCloserTask(AutoCloser autoCloser, int mode) {
        this.mode = mode;
        this.autoCloser = autoCloser;
    }

    public final AutoCloser autoCloser;

    @Override
    public final void run() {
        // Mode 0 runs AutoCloser.OooO00o, and every other mode value runs OooO0O0 on the same
        // autoCloser.
        switch (mode) {
            case 0:
                AutoCloser.OooO00o(autoCloser);
                return;
            default:
                AutoCloser.OooO0O0(autoCloser);
                return;
        }
    }
}
