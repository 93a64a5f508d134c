/*
 * Base for a context element that acts as a one-element context. Each CoroutineContext operation
 * either handles this single element directly or delegates to MiscUtils or AppUtils.
 */
package com.lorretec;

import kotlin.jvm.functions.Function2;

// Context element keyed by its own key
public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key key;

    public AbstractCoroutineContextElement(CoroutineContext.Key key) {
        this.key = key;
    }

    @Override // com.lorretec.CoroutineContext
    public <R> R fold(R r, Function2 operation) {
        AppUtils.checkNotNullParameter(operation, "operation");
        return (R) operation.invoke(r, this);
    }

    @Override // com.lorretec.CoroutineContext
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key key) {
        return (E) MiscUtils.filterByKey(this, key);
    }

    @Override // com.lorretec.CoroutineContext.Element
    public CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override // com.lorretec.CoroutineContext
    public CoroutineContext plus(CoroutineContext context) {
        AppUtils.checkNotNullParameter(context, "context");
        return AppUtils.plusContext(this, context);
    }

    @Override // com.lorretec.CoroutineContext
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return MiscUtils.getEntryOrEmpty(this, key);
    }
}
