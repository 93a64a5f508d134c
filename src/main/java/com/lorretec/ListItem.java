package com.lorretec;

/** The item type of the list EmptyListProvider makes. */
public interface ListItem {
}
