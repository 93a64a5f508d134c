package com.github.tvbox.osc.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** Watch-history queries. */
@Dao
public interface VodRecordDao {
    /**
     * REPLACE together with the unique (sourceKey, vodId) index: saving an item again replaces its
     * row instead of adding a second one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(VodRecord record);

    @Query("select count(*) from vodRecord")
    int getCount();

    /** The newest records first, at most count of them. */
    @Query("select * from vodRecord order by updateTime desc limit :count")
    List<VodRecord> getAll(int count);

    /**
     * Null when the item has no record. The unique index allows at most one row.
     */
    @Query("select * from vodRecord where sourceKey = :sourceKey and vodId = :vodId")
    VodRecord getVodRecord(String sourceKey, String vodId);

    /** Keeps the newest size records and deletes the rest. */
    @Query("delete from vodRecord where id not in (select id from vodRecord order by updateTime desc limit :size)")
    int reserver(int size);

    @Query("delete from vodRecord")
    void deleteAll();
}
