package com.lorretec;

// Gives the thread that work is run on
public abstract class ThreadProvider {
    public abstract Thread getThread();
}
