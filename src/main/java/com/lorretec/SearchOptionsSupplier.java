package com.lorretec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy factory. Each invoke returns a new SearchOptions.
 */
public final class SearchOptionsSupplier extends Lambda implements Function0 {
    public static final SearchOptionsSupplier INSTANCE = new SearchOptionsSupplier();
    public SearchOptionsSupplier() {
        super(0);
    }

    @Override
    public final SearchOptions invoke() {
        return new SearchOptions();
    }
}
