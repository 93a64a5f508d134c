/*
 * Room queries on the vodCollect table: insert one row, read all rows with the newest first, and
 * clear the table.
 */
package com.github.tvbox.osc.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** Collect queries. */
@Dao
public interface VodCollectDao {
    /**
     * REPLACE removes any row that clashes on id or on the sourceKey–vodId index, so re-collecting
     * an item moves it to its new updateTime.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(VodCollect collect);

    @Query("select * from vodCollect order by updateTime desc")
    List<VodCollect> getAll();

    @Query("delete from vodCollect")
    void deleteAll();
}
