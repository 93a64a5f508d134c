package com.lorretec;

// What TextLayoutItem.measure takes its paint from
public interface TextSizeProvider {
}
