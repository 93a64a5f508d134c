/*
 * Abstract view model for browsing drive folders; it keeps the current and parent folder, a sort
 * type and a comparator built over this model. Subclasses supply a title prefix for each storage
 * drive.
 */
package com.lorretec;

import androidx.lifecycle.ViewModel;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.cache.StorageDrive;

import java.util.Collections;
import java.util.List;

public abstract class FileListViewModel extends ViewModel {
    public DriveFolderFile currentFolder = null;
    public DriveFolderFile parentFolder = null;
    public int sortType = 0;
    public final SortComparator folderComparator = new SortComparator(this, 5);

    public abstract String getTitlePrefix(StorageDrive entry);

    // Sorts the list while keeping a leading entry without a name at the top
    public final void sortFolderList(List list) {
        DriveFolderFile driveFolderFile;
        // The size check guards get(0) on an empty list, and only index 0 is examined. For
        // [nameless, b, a], the first entry is removed, the rest sort to [a, b], and the result is
        // [nameless, a, b].
        if (list.size() > 0 && ((DriveFolderFile) list.get(0)).name == null) {
            driveFolderFile = (DriveFolderFile) list.remove(0);
        } else {
            driveFolderFile = null;
        }
        Collections.sort(list, this.folderComparator);
        if (driveFolderFile != null) {
            list.add(0, driveFolderFile);
        }
    }
}
