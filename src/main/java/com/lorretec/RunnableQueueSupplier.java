/*
 * Kotlin Function0 that returns a new empty LinkedList on each invoke; SearchManager lazily
 * creates its queue of pending change tasks with it.
 */
package com.lorretec;

import java.util.LinkedList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunnableQueueSupplier extends Lambda implements Function0 {
    public static final RunnableQueueSupplier INSTANCE = new RunnableQueueSupplier();
    public RunnableQueueSupplier() {
        super(0);
    }

    @Override
    public final LinkedList<Runnable> invoke() {
        return new LinkedList();
    }
}
