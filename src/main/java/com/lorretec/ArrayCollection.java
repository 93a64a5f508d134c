package com.lorretec;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

// A read-only collection over an array, without copying it
public final class ArrayCollection extends AbstractCollection {
    private final Object[] values;
    private final boolean isVarargs;

    /** isVarargs: the array is a fresh varargs array, so toArray may hand it out as it is. */
    public ArrayCollection(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator iterator() {
        return new ArrayIterator(values);
    }

    @Override
    public Object[] toArray() {
        // The array is handed out only when it is a fresh varargs array of exact type Object[]. A
        // subtype array such as String[] is copied, because toArray must return an Object[] that
        // accepts any element.
        if (isVarargs && values.getClass() == Object[].class) {
            return values;
        }
        return Arrays.copyOf(values, values.length, Object[].class);
    }
}
