package com.lorretec;

// The final state of a Job that failed: the exception it failed with
public final class CompletedExceptionally {
    /**
     * Set once when built; the state does not change afterwards.
     */
    public final boolean handled;
    public final Throwable cause;

    public CompletedExceptionally(boolean handled, Throwable cause) {
        this.handled = handled;
        this.cause = cause;
    }
}
