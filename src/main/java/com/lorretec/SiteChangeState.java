package com.lorretec;

/** The change manager's site rotation: the index of the next site found to try. */
public final class SiteChangeState {
    public int index;
}
