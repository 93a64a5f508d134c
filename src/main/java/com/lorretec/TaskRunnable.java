package com.lorretec;

// A dispatched task as it is handed to an executor, with the dispatch mode it was sent with
public final class TaskRunnable implements Runnable {
    public final Runnable task;
    public final int mode;

    public TaskRunnable(Runnable task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void run() {
        task.run();
    }
}
