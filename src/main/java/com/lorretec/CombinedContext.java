package com.lorretec;

import java.util.Map;

// A context of several elements, one per key, in the order they were added
public final class CombinedContext implements CoroutineContext {
    private final Map<Object, CoroutineContext.Element> elements;

    public CombinedContext(Map<Object, CoroutineContext.Element> elements) {
        this.elements = elements;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        Object result = initial;
        for (CoroutineContext.Element element : elements.values()) {
            result = operation.invoke(result, element);
        }
        return result;
    }

    @Override
    public Object get(Object key) {
        return elements.get(key);
    }
}
