/*
 * Extends the filtered view to a SortedSet: the order and the range views come from the backing
 * sorted set. Each range view is wrapped again with the same predicate, so it stays live and
 * filtered.
 */
package com.lorretec;

import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

// A live view of the elements of a sorted set that pass a predicate, kept in the set's order
public class FilteredSortedSet extends FilteredSet implements SortedSet {
    public FilteredSortedSet(SortedSet unfiltered, Predicate predicate) {
        super(unfiltered, predicate);
    }

    private SortedSet sorted() {
        return (SortedSet) unfiltered;
    }

    @Override
    public Comparator comparator() {
        return sorted().comparator();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet(sorted().subSet(fromElement, toElement), predicate);
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new FilteredSortedSet(sorted().headSet(toElement), predicate);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new FilteredSortedSet(sorted().tailSet(fromElement), predicate);
    }

    @Override
    public Object first() {
        // When no element passes, the iterator's next throws NoSuchElementException.
        return iterator().next();
    }

    @Override
    public Object last() {
        // Walks the whole view, since the backing set's last element may fail the predicate.
        Object last = null;
        boolean found = false;
        for (Object o : this) {
            last = o;
            found = true;
        }
        if (!found) {
            throw new NoSuchElementException();
        }
        return last;
    }
}
