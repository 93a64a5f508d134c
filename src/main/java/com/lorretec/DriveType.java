package com.lorretec;

/** Kinds of storage drive; stored by ordinal, so new kinds go at the end. */
public enum DriveType {
    /**
     * Never reorder or insert entries, or saved drives would read back as another kind.
     */
    LOCAL,
    WEBDAV,
    ALISTWEB
}
