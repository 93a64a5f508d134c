package com.lorretec;

import java.util.List;

// A predicate that holds when every one of its components holds
public final class AndPredicate implements Predicate {
    private final List components;

    /** The second argument is unused. */
    public AndPredicate(List components, Object unused) {
        this.components = components;
    }

    @Override
    public boolean apply(Object input) {
        // Stops at the first failing component; an empty list holds for every input.
        for (Object component : components) {
            if (!((Predicate) component).apply(input)) {
                return false;
            }
        }
        return true;
    }
}
