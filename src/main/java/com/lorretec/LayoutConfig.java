package com.lorretec;

/** Set on an ItemAdapter, it makes GridSpanSizeLookup give the first two items three spans each. */
public final class LayoutConfig {
}
