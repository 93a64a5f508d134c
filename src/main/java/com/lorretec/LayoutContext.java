package com.lorretec;

// Shared state of the text items laid out together: counters that tell items when their cached values are stale
public final class LayoutContext {
    // Raised when items must update their state
    public int updateFlag;
    // Items whose cacheToken differs from this drop their time offset
    public int offsetToken;
    // The display mode of the items that are active
    public int activeMode;
    // Raised when measured sizes become stale
    public int measureGeneration;
}
