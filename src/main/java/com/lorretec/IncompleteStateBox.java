package com.lorretec;

// Wraps a final value that is itself an Incomplete, so the Job holding it is not taken as unfinished
public final class IncompleteStateBox {
    public final Incomplete state;

    public IncompleteStateBox(Incomplete state) {
        this.state = state;
    }
}
