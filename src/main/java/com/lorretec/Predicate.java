package com.lorretec;

// A test on one value
public interface Predicate {
    /**
     * Input may be any object, null included.
     */
    boolean apply(Object input);
}
