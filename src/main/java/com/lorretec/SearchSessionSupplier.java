package com.lorretec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy factory. Each invoke returns a new SearchSession.
 */
public final class SearchSessionSupplier extends Lambda implements Function0 {
    public static final SearchSessionSupplier INSTANCE = new SearchSessionSupplier();
    public SearchSessionSupplier() {
        super(0);
    }

    @Override
    public final SearchSession invoke() {
        return new SearchSession();
    }
}
