/*
 * Defines the base for a coroutine context key that carries a safe-cast function and resolves to
 * the root key of any key chain.
 */
package com.lorretec;

import kotlin.jvm.functions.Function1;

public abstract class AbstractContextKey implements CoroutineContext.Key {
    public final Function1 safeCast;
    public final CoroutineContext.Key topKey;

    public AbstractContextKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        AppUtils.checkNotNullParameter(baseKey, "baseKey");
        AppUtils.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Taking the base key's own topKey collapses nested keys, so a chain of several
        // AbstractContextKey instances resolves to its first non-AbstractContextKey key.
        this.topKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topKey : baseKey;
    }
}
