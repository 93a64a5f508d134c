package com.lorretec;

import java.util.ArrayDeque;

// Reuses StringBuilders on each thread: borrow one, then release it for its text
public final class StringBuilderPool {
    private static final int MAX_POOLED = 8;
    private static final ThreadLocal<ArrayDeque<StringBuilder>> POOL = ThreadLocal.withInitial(ArrayDeque::new);

    private StringBuilderPool() {
    }

    public static StringBuilder borrowBuilder() {
        StringBuilder builder = POOL.get().poll();
        return builder != null ? builder : new StringBuilder();
    }

    /** Returns the builder's text and takes the builder back, emptied. */
    public static String releaseBuilder(StringBuilder builder) {
        String text = builder.toString();
        builder.setLength(0);
        if (POOL.get().size() < MAX_POOLED) {
            POOL.get().push(builder);
        }
        return text;
    }
}
