/*
 * Acts as the identity for combining contexts, as one shared instance: fold returns initial
 * untouched, get finds nothing, and minusKey returns the same context.
 */
package com.lorretec;

import kotlin.jvm.functions.Function2;

// The context without elements
public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public <R> R fold(R initial, Function2 operation) {
        // The operation is never called, so a fold over this context yields initial as it was
        // passed.
        return initial;
    }

    @Override
    public <E extends Element> E get(Key key) {
        // Every key gives null.
        return null;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return this;
    }
}
