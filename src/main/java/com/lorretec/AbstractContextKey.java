package com.lorretec;

public abstract class AbstractContextKey implements TaskContextKey {
    public final UnaryFunction safeCast;
    public final TaskContextKey topKey;

    public AbstractContextKey(TaskContextKey baseKey, UnaryFunction safeCast) {
        AppContext.checkParameterNonNull(baseKey, "baseKey");
        AppContext.checkParameterNonNull(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Nested keys collapse to the root base key, so any depth of wrapping yields the same
        // topKey.
        this.topKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topKey : baseKey;
    }
}
