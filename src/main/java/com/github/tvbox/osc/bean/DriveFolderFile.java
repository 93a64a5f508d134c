package com.github.tvbox.osc.bean;

import com.github.tvbox.osc.cache.StorageDrive;
import com.lorretec.DriveType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the drive browser: a stored drive (driveData set), a folder or a file of it. The parent
 * row (". .") has no name and is its own parentFolder.
 */
public class DriveFolderFile {
    public String name;
    public DriveFolderFile parentFolder;
    public StorageDrive driveData;
    public boolean isFile;
    /** The file's kind, its extension (e.g. "mp4"). */
    public String fileType;
    public Long lastModifiedDate;
    public boolean isDelMode;

    public boolean isDrive() {
        return driveData != null;
    }

    public DriveType getDriveType() {
        // type is a DriveType ordinal. An out-of-range value throws, and so does a row that is not
        // a drive (driveData null).
        return DriveType.values()[driveData.type];
    }

    public String getFormattedLastModified() {
        // Empty when no date is known. Otherwise formats as "yyyy/MM/dd HH:mm" in the default
        // locale and time zone.
        return lastModifiedDate == null ? "" : new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(lastModifiedDate));
    }
}
