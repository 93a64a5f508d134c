package com.lorretec;

/** The change manager's parse rotation: the index of the next parse to try. */
public final class ParseChangeState {
    /**
     * Starts at 0, and each state keeps its own position.
     */
    public int index;
}
