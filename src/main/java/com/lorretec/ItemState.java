package com.lorretec;

/** The load-more row's state: status 1 ready to load, 2 loading, 3 failed (a click retries), 4 nothing more. */
public final class ItemState {
    /**
     * Starts at 1, so a new row is ready to load.
     */
    public int status = 1;
}
