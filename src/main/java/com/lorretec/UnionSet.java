package com.lorretec;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

// A live, unmodifiable view of the union of two sets: set1's elements, then set2's not in set1
public final class UnionSet extends SetView {
    private final Set set1;
    private final Set set2;

    public UnionSet(Set set1, Set set2) {
        this.set1 = set1;
        this.set2 = set2;
    }

    @Override
    public int size() {
        int size = set1.size();
        for (Object o : set2) {
            if (!set1.contains(o)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public boolean isEmpty() {
        return set1.isEmpty() && set2.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return set1.contains(o) || set2.contains(o);
    }

    @Override
    public Iterator iterator() {
        Iterator first = set1.iterator();
        Iterator second = set2.iterator();
        return new Iterator() {
            private Object next;
            private boolean ready;

            @Override
            public boolean hasNext() {
                if (ready) {
                    return true;
                }
                if (first.hasNext()) {
                    next = first.next();
                    ready = true;
                    return true;
                }
                while (second.hasNext()) {
                    Object o = second.next();
                    if (!set1.contains(o)) {
                        next = o;
                        ready = true;
                        return true;
                    }
                }
                return false;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return next;
            }
        };
    }
}
