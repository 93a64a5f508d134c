package com.lorretec;

// How a TextLayoutItem is drawn; it holds no members yet
public final class ItemStyle {
}
