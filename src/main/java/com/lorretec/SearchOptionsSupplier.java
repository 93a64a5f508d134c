package com.lorretec;

/**
 * Lazy factory. Each invoke returns a new SearchOptions.
 */
public final class SearchOptionsSupplier extends FunctionBase implements Function0 {
    public static final SearchOptionsSupplier INSTANCE = new SearchOptionsSupplier();
    public SearchOptionsSupplier() {
        super(0);
    }

    @Override
    public final SearchOptions invoke() {
        return new SearchOptions();
    }
}
