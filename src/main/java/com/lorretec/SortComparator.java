package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;

import java.util.Comparator;

/**
 * Orders a file list (kind 5: the folder list): folders before files, then by name ignoring case;
 * the view model's sortType 1 reverses the name order.
 */
public final class SortComparator implements Comparator<Object> {
    public final FileListViewModel owner;
    public final int kind;

    public SortComparator(FileListViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        DriveFolderFile first = (DriveFolderFile) a;
        DriveFolderFile second = (DriveFolderFile) b;
        if (first.isFile != second.isFile) {
            return first.isFile ? 1 : -1;
        }
        int byName = String.valueOf(first.name).compareToIgnoreCase(String.valueOf(second.name));
        return owner.sortType == 1 ? -byName : byName;
    }
}
