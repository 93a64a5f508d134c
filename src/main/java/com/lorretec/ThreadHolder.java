package com.lorretec;

// ThreadProvider backed by a fixed java.lang.Thread
public final class ThreadHolder extends ThreadProvider {
    public final Thread thread;

    public ThreadHolder(Thread thread) {
        this.thread = thread;
    }

    @Override // com.lorretec.ThreadProvider
    public final Thread getThread() {
        // This always returns the thread given at construction, even after it has finished.
        return this.thread;
    }
}
