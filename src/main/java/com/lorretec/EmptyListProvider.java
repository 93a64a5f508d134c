/*
 * A Kotlin no-argument function that returns a new, empty, mutable ArrayList of ListItem on each
 * call; the stateless INSTANCE can be shared.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyListProvider extends Lambda implements Function0 {
    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    public EmptyListProvider() {
        super(0);
    }

    @Override
    public final List<ListItem> invoke() {
        return new ArrayList<>();
    }
}
