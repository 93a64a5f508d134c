package com.lorretec;

// Hands tasks to where they run
public abstract class TaskDispatcher {
    public abstract void dispatch(Runnable task);
}
