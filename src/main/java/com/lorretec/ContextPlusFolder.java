/*
 * Serves as a stateless two-argument function, shared through INSTANCE, that takes a context and
 * an element and returns the context with that element in it.
 */
package com.lorretec;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

// Adds one element to a context, replacing the element under the same key; AppUtils.plusContext folds with it
public final class ContextPlusFolder implements Function2 {
    public static final ContextPlusFolder INSTANCE = new ContextPlusFolder();

    private ContextPlusFolder() {
    }

    @Override
    public Object invoke(Object context, Object element) {
        CoroutineContext.Element added = (CoroutineContext.Element) element;
        Map<Object, CoroutineContext.Element> elements = new LinkedHashMap<>();
        ((CoroutineContext) context).fold(elements, (map, kept) -> {
            CoroutineContext.Element keptElement = (CoroutineContext.Element) kept;
            elements.put(keptElement.getKey(), keptElement);
            return map;
        });
        // Removing first moves a replaced key to the end, so the added element is always last in
        // fold order.
        elements.remove(added.getKey());
        elements.put(added.getKey(), added);
        // Adding to an empty context, or replacing the only key, yields added itself, since a lone
        // element is its own context.
        return elements.size() == 1 ? added : new CombinedContext(elements);
    }
}
