package com.lorretec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy factory. Each invoke returns a new SiteChangeState.
 */
public final class SiteChangeStateSupplier extends Lambda implements Function0 {
    public static final SiteChangeStateSupplier INSTANCE = new SiteChangeStateSupplier();
    public SiteChangeStateSupplier() {
        super(0);
    }

    @Override
    public final SiteChangeState invoke() {
        return new SiteChangeState();
    }
}
