package com.lorretec;

/**
 * Lazy factory. Each invoke returns a new SearchSession.
 */
public final class SearchSessionSupplier extends FunctionBase implements Function0 {
    public static final SearchSessionSupplier INSTANCE = new SearchSessionSupplier();
    public SearchSessionSupplier() {
        super(0);
    }

    @Override
    public final SearchSession invoke() {
        return new SearchSession();
    }
}
