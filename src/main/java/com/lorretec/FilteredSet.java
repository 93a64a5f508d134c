/*
 * Shows the elements of a backing collection that pass a predicate as a set, without copying them.
 * Each query asks or walks the backing collection again, so changes to it, or to what the
 * predicate answers, show at once.
 */
package com.lorretec;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

// A live view of the elements of a set that pass a predicate
public class FilteredSet extends AbstractSet {
    public final Collection unfiltered;
    public final Predicate predicate;

    public FilteredSet(Collection unfiltered, Predicate predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public boolean contains(Object o) {
        // Asking the backing collection first spares the predicate any object the collection
        // doesn't hold.
        return unfiltered.contains(o) && predicate.apply(o);
    }

    @Override
    public int size() {
        // The count is never cached, so each call costs a full pass over the backing collection.
        int size = 0;
        for (Object o : unfiltered) {
            if (predicate.apply(o)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public Iterator iterator() {
        Iterator it = unfiltered.iterator();
        return new Iterator() {
            private Object next;
            private boolean ready;

            @Override
            public boolean hasNext() {
                // Skips rejected elements until one passes and parks it in next; while ready is
                // set, repeated hasNext calls don't advance the backing iterator.
                while (!ready && it.hasNext()) {
                    Object o = it.next();
                    if (predicate.apply(o)) {
                        next = o;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Clearing ready makes the following hasNext fetch a fresh element rather than
                // return this one again.
                ready = false;
                return next;
            }
        };
    }
}
