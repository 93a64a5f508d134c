/*
 * Room row for one collected item, with at most one row for each pair of site key and video id.
 */
package com.github.tvbox.osc.cache;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** One collected (favourite) item. */
@Entity(tableName = "vodCollect", indices = {@Index(value = {"sourceKey", "vodId"}, unique = true)})
public class VodCollect {
    @PrimaryKey(autoGenerate = true)
    public int id;
    // The unique index on sourceKey and vodId means collecting the same item again under REPLACE
    // swaps the old row.
    public String vodId;
    public long updateTime;
    public String sourceKey;
    public String name;
    public String pic;
}
