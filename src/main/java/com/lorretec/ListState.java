package com.lorretec;

/** The position last chosen in a list. */
public final class ListState {
    public static int position;

    private ListState() {
    }
}
