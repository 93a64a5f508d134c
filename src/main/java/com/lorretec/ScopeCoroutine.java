package com.lorretec;

// A coroutine that runs a block in the caller's context and completes with what the block returns
public class ScopeCoroutine extends Job {
    public final CoroutineContext context;

    public ScopeCoroutine(CoroutineContext context) {
        this.context = context;
    }
}
