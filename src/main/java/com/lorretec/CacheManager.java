/*
 * Creates cache.db at schema version 1 and exposes its writable database only through the CacheDao
 * in INSTANCE, which stays null until init runs.
 */
package com.lorretec;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The SQLite store of cached responses (table cache); App opens it at start as INSTANCE
public final class CacheManager extends SQLiteOpenHelper {
    public static CacheDao INSTANCE;

    public CacheManager(Context context) {
        super(context, "cache.db", null, 1);
    }

    public static void init(Context context) {
        INSTANCE = new CacheDao(new CacheManager(context).getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is the primary key, so there is one row per cache key. head and data hold the
        // serialized bytes that CacheRecord writes.
        db.execSQL("CREATE TABLE cache(key VARCHAR PRIMARY KEY NOT NULL, localExpire INTEGER, head BLOB, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and every cached response with it, then builds it
        // again empty.
        db.execSQL("DROP TABLE IF EXISTS cache");
        onCreate(db);
    }
}
