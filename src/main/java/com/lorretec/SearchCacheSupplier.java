package com.lorretec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy factory. Each invoke returns a new SearchCache.
 */
public final class SearchCacheSupplier extends Lambda implements Function0 {
    public static final SearchCacheSupplier INSTANCE = new SearchCacheSupplier();
    public SearchCacheSupplier() {
        super(0);
    }

    @Override
    public final SearchCache invoke() {
        return new SearchCache();
    }
}
