package com.github.tvbox.osc.cache;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** One watch-history row: the item's JSON under its source and id. */
@Entity(tableName = "vodRecord", indices = {@Index(value = {"sourceKey", "vodId"}, unique = true)})
public class VodRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String vodId;
    public long updateTime;
    public String sourceKey;
    public String dataJson;
}
