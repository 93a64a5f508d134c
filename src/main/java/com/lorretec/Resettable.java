package com.lorretec;

/** A progress view that can be set back to its start. */
public interface Resettable {
    void reset();
}
