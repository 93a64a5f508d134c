package com.lorretec;

// Marks a collection type; ClickThrottle.asMutableList refuses one that lacks ReadOnlyCollectionMarker
public interface MutableCollectionMarker {
}
