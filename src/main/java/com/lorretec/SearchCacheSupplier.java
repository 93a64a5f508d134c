package com.lorretec;

/**
 * Lazy factory. Each invoke returns a new SearchCache.
 */
public final class SearchCacheSupplier extends FunctionBase implements Function0 {
    public static final SearchCacheSupplier INSTANCE = new SearchCacheSupplier();
    public SearchCacheSupplier() {
        super(0);
    }

    @Override
    public final SearchCache invoke() {
        return new SearchCache();
    }
}
