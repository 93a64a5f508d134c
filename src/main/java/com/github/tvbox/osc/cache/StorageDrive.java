package com.github.tvbox.osc.cache;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A storage drive the user added: its name, DriveType ordinal and config JSON. */
@Entity(tableName = "storageDrive")
public class StorageDrive {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    /**
     * A DriveType ordinal, so reordering that enum changes the kind of stored drives.
     */
    public int type;
    public String configJson;
}
