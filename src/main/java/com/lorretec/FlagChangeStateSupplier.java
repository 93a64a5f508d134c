/*
 * A zero-argument Kotlin function that yields a new FlagChangeState, with index 0, on every call.
 */
package com.lorretec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy factory. Each invoke returns a new FlagChangeState.
 */
public final class FlagChangeStateSupplier extends Lambda implements Function0 {
    /**
     * It holds no state, so one instance can serve every caller.
     */
    public static final FlagChangeStateSupplier INSTANCE = new FlagChangeStateSupplier();
    public FlagChangeStateSupplier() {
        super(0);
    }

    @Override
    public final FlagChangeState invoke() {
        return new FlagChangeState();
    }
}
