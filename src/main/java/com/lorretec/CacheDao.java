/*
 * Wraps the writable database that CacheManager.init opens. Both delete and get take the same
 * ReentrantLock, so calls from different threads run one at a time, and both log and swallow any
 * exception.
 */
package com.lorretec;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// Reads, writes and deletes rows of the cache table under one lock
public class CacheDao {
    public static final String TAG = "CacheDao";

    public final Lock lock = new ReentrantLock();
    public final SQLiteDatabase database;

    public CacheDao(SQLiteDatabase database) {
        this.database = database;
    }

    public void delete(String whereClause, String[] whereArgs) {
        lock.lock();
        try {
            // whereClause and whereArgs go to SQLiteDatabase.delete as given, and a null clause
            // deletes every row of the table.
            database.delete("cache", whereClause, whereArgs);
        } catch (Exception e) {
            AppUtils2.logError(e);
        } finally {
            lock.unlock();
        }
    }

    /** The cached record under the key, or null. */
    public CacheRecord get(String key) {
        lock.lock();
        // The lock is taken before the try, so the finally block unlocks only a lock that is held.
        // The cursor is closed by try-with-resources before that unlock runs.
        try (Cursor cursor = database.query("cache", null, "key=?", new String[]{key}, null, null, null)) {
            // Only the first matching row is read, and since key is the table's primary key there
            // is at most one.
            return cursor.moveToFirst() ? CacheRecord.parseCursor(cursor) : null;
        } catch (Exception e) {
            AppUtils2.logError(e);
            return null;
        } finally {
            lock.unlock();
        }
    }
}
