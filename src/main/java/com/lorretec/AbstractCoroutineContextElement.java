package com.lorretec;

// Context element keyed by its own key
public abstract class AbstractCoroutineContextElement implements TaskContextElement {
    /**
     * The key is fixed at construction and is what get and minusKey match this element against.
     */
    private final TaskContextKey key;

    public AbstractCoroutineContextElement(TaskContextKey key) {
        this.key = key;
    }

    @Override // com.lorretec.TaskContext
    public <R> R fold(R r, BinaryFunction operation) {
        AppContext.checkParameterNonNull(operation, "operation");
        // A single element folds by applying the operation once, to the initial value and itself.
        return (R) operation.invoke(r, this);
    }

    @Override // com.lorretec.TaskContext
    public <E extends TaskContextElement> E get(TaskContextKey key) {
        return (E) ClickThrottle.filterByKey(this, key);
    }

    @Override // com.lorretec.TaskContextElement
    public TaskContextKey getKey() {
        return this.key;
    }

    @Override // com.lorretec.TaskContext
    public TaskContext plus(TaskContext context) {
        AppContext.checkParameterNonNull(context, "context");
        return AppContext.plusContext(this, context);
    }

    @Override // com.lorretec.TaskContext
    public TaskContext minusKey(TaskContextKey key) {
        return ClickThrottle.getEntryOrEmpty(this, key);
    }
}
