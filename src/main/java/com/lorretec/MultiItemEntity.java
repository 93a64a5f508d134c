package com.lorretec;

/** An item of a MultiTypeAdapter: its type picks the row layout. */
public interface MultiItemEntity {
    /**
     * Items that return the same value are laid out with the same row layout.
     */
    int getItemType();
}
