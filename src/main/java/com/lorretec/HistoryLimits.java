package com.lorretec;

/** The history sizes the "history_num" setting picks by index. */
public final class HistoryLimits {
    /**
     * Index 0 keeps 20 entries and index 4 keeps 100.
     */
    public static final Integer[] LIMITS = {20, 40, 60, 80, 100};

    private HistoryLimits() {
    }
}
