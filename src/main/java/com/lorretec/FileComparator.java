package com.lorretec;

import java.io.File;
import java.util.Comparator;

/** Orders the backup folders (kind 0) by name, newest first, since each name starts with its date and time. */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        // Comparing b to a gives descending name order, whatever the kind.
        return b.getName().compareTo(a.getName());
    }
}
