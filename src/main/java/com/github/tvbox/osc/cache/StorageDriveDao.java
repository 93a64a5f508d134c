/*
 * Room access to the storageDrive table: inserting a drive and reading every stored drive back.
 */
package com.github.tvbox.osc.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** Storage drive queries. */
@Dao
public interface StorageDriveDao {
    /**
     * REPLACE makes a drive with an existing id overwrite that row; the returned long is the row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(StorageDrive drive);

    @Query("select * from storageDrive")
    List<StorageDrive> getAll();
}
