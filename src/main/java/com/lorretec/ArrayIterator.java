/*
 * Walks every element of the given array in index order, from 0 to its length, without allowing
 * removal.
 */
package com.lorretec;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator {
    public int cursor;
    public final int limit;
    public final Object[] items;

    public ArrayIterator(Object[] arrayList) {
        int start = 0;
        int size = arrayList.length;
        if (arrayList.length < 0) throw new IllegalArgumentException();
        if (size > (arrayList.length - start)) throw new IllegalArgumentException();
        this.items = arrayList;
        this.cursor = start;
        this.limit = start + size;
    }

    @Override
    public Object next() {
        int i = cursor;
        // Reading past the end throws rather than returning null, so callers must check hasNext()
        // first.
        if (i >= limit) throw new NoSuchElementException();
        cursor = i + 1;
        return items[i];
    }

    @Override
    public boolean hasNext() {
        return cursor < limit;
    }

    @Override
    public void remove() {
        // The backing array has a fixed size, so removal is never supported.
        throw new UnsupportedOperationException();
    }
}
