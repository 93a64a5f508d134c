package com.lorretec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

// A map from each key to the values added under it, kept in the given map
public class Multimap {
    private final Map<Object, Collection<Object>> map;

    public Multimap(Map<Object, Collection<Object>> map) {
        this.map = map;
    }

    /**
     * The values under key; adding to the returned collection adds to the multimap.
     */
    public Collection<Object> get(Object key) {
        // The first lookup of a key stores an empty list, so just reading a missing key leaves an
        // entry behind.
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /**
     * Each key that has values, with its values. Keys left without values are dropped first.
     */
    public Map asMap() {
        // This removes the empty lists left by reads that never added anything. The map returned
        // is the live backing map, not a copy.
        map.values().removeIf(Collection::isEmpty);
        return map;
    }
}
