/*
 * A Kotlin zero-argument function: the shared INSTANCE hands out a fresh ParseChangeState, with
 * index 0, on each invoke.
 */
package com.lorretec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy factory. Each invoke returns a new ParseChangeState.
 */
public final class ParseChangeStateSupplier extends Lambda implements Function0 {
    public static final ParseChangeStateSupplier INSTANCE = new ParseChangeStateSupplier();
    public ParseChangeStateSupplier() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final ParseChangeState invoke() {
        return new ParseChangeState();
    }
}
