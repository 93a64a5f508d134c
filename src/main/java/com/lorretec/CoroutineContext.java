package com.lorretec;

// The elements a coroutine runs with (its Job among them), each found by its key
public interface CoroutineContext {

    /**
     * Passes the elements one by one to operation, starting from initial, and returns the last result.
     */
    Object fold(Object initial, Function2 operation);

    /**
     * The element under key, or null.
     */
    Object get(Object key);

    // A context of one element, which is itself
    interface Element extends CoroutineContext {
        Object getKey();

        @Override
        default Object fold(Object initial, Function2 operation) {
            return operation.invoke(initial, this);
        }

        @Override
        default Object get(Object key) {
            return getKey().equals(key) ? this : null;
        }
    }
}
