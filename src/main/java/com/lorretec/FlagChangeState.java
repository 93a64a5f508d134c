package com.lorretec;

/** The change manager's play flag rotation: the index of the next flag to try. */
public final class FlagChangeState {
    /**
     * Starts at 0 in every new state.
     */
    public int index;
}
