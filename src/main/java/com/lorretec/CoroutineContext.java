package com.lorretec;

import kotlin.jvm.functions.Function2;

// The elements a coroutine runs with (its Job among them), each found by its key
public interface CoroutineContext {

    /**
     * Passes the elements one by one to operation, starting from initial, and returns the last result.
     */
    <R> R fold(R initial, Function2 operation);

    /**
     * The element under key, or null.
     */
    <E extends Element> E get(Key key);

    /**
     * This context with the elements of context added, each replacing the one under the same key.
     */
    default CoroutineContext plus(CoroutineContext context) {
        // Elements of the argument win over elements of this context when both have the same key.
        return AppUtils.plusContext(this, context);
    }

    /**
     * This context without the element under key.
     */
    CoroutineContext minusKey(Key key);

    // What an element is found by
    interface Key {
    }

    // A context of one element, which is itself
    interface Element extends CoroutineContext {
        /**
         * Each element has one key, and two elements with equal keys replace each other when
         * contexts are added.
         */
        Key getKey();

        @Override
        default <R> R fold(R initial, Function2 operation) {
            // A single element folds once: operation receives initial and this element.
            return (R) operation.invoke(initial, this);
        }

        @Override
        default <E extends Element> E get(Key key) {
            return (E) MiscUtils.filterByKey(this, key);
        }

        @Override
        default CoroutineContext minusKey(Key key) {
            return MiscUtils.getEntryOrEmpty(this, key);
        }
    }
}
