package com.lorretec;

// One distinct element of a Multiset with the number of times it is held
public final class MultisetEntry {
    private final Object element;
    private final int count;

    /**
     * A detached copy: adding to the multiset later does not change this count.
     */
    public MultisetEntry(Object element, int count) {
        this.element = element;
        this.count = count;
    }

    public Object getElement() {
        return element;
    }

    public int getCount() {
        return count;
    }
}
