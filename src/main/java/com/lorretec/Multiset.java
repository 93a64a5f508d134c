/*
 * Counts additions per element in an insertion-ordered map and keeps the running total in size, so
 * size() is the sum of all counts. The iterator, elementSet and entrySet are all built from that
 * map, and the iterator and entrySet are snapshots taken at the call. Elements can only be added:
 * inherited removal methods go through the unmodifiable iterator and throw
 * UnsupportedOperationException.
 */
package com.lorretec;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// A collection that keeps how many times each element was added, in the order elements first came
public class Multiset extends AbstractCollection<Object> {
    private final Map<Object, Integer> counts = new LinkedHashMap<>();
    private int size;

    @Override
    public boolean add(Object element) {
        // merge starts a new element at 1 or adds 1 to its count: adding "a", "a", "b" gives {a=2,
        // b=1} and size 3.
        counts.merge(element, 1, Integer::sum);
        size++;
        return true;
    }

    @Override
    public int size() {
        return size;
    }

    /**
     * Goes through each element as many times as it was added.
     */
    @Override
    public Iterator<Object> iterator() {
        List<Object> all = new ArrayList<>(size);
        for (Map.Entry<Object, Integer> entry : counts.entrySet()) {
            // Expands each count into repeated copies, so {a=2, b=1} iterates as a, a, b.
            all.addAll(Collections.nCopies(entry.getValue(), entry.getKey()));
        }
        return Collections.unmodifiableList(all).iterator();
    }

    public int count(Object element) {
        Integer count = counts.get(element);
        return count != null ? count : 0;
    }

    public Set<Object> elementSet() {
        return Collections.unmodifiableSet(counts.keySet());
    }

    public Set<MultisetEntry> entrySet() {
        Set<MultisetEntry> entries = new LinkedHashSet<>();
        for (Map.Entry<Object, Integer> entry : counts.entrySet()) {
            entries.add(new MultisetEntry(entry.getKey(), entry.getValue()));
        }
        return entries;
    }

    @Override
    public boolean equals(Object other) {
        return AppUtils.multisetEquals(this, other);
    }

    @Override
    public int hashCode() {
        // Map hash codes don't depend on entry order, so two multisets with equal counts hash
        // alike.
        return counts.hashCode();
    }
}
