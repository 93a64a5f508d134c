package com.lorretec;

// The start-up work run off the main thread once the first Application is set: it reads the process name ahead
public final class InitTask implements Runnable {

    /**
     * kind names the start-up job; 1, the only one, preloads the process name.
     */
    public InitTask(int kind) {
    }

    @Override
    public void run() {
        ProcessInfo.currentProcessName();
    }
}
