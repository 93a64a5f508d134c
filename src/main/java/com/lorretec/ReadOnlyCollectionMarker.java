package com.lorretec;

// Marks a collection type that ClickThrottle.asMutableList lets through as a mutable list
public interface ReadOnlyCollectionMarker {
}
