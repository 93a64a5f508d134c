/*
 * Holds a context of several elements in a map keyed by element key, built by ContextPlusFolder
 * and by minusKey. fold walks the map in insertion order, get is one map lookup, and minusKey
 * copies the map rather than changing it.
 */
package com.lorretec;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

// A context of several elements, one per key, in the order they were added
public final class CombinedContext implements CoroutineContext {
    private final Map<Object, CoroutineContext.Element> elements;

    public CombinedContext(Map<Object, CoroutineContext.Element> elements) {
        this.elements = elements;
    }

    @Override
    public <R> R fold(R initial, Function2 operation) {
        Object result = initial;
        for (CoroutineContext.Element element : elements.values()) {
            result = operation.invoke(result, element);
        }
        return (R) result;
    }

    @Override
    public <E extends Element> E get(Key key) {
        // A key with no element gives null.
        return (E) elements.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        // An absent key returns this same instance, with no copy made.
        if (!elements.containsKey(key)) {
            return this;
        }
        Map<Object, CoroutineContext.Element> rest = new LinkedHashMap<>(elements);
        rest.remove(key);
        // Removing down to one element returns that element, which is a context on its own. With
        // three elements, removing one gives a new CombinedContext of two.
        return rest.size() == 1 ? rest.values().iterator().next() : new CombinedContext(rest);
    }
}
