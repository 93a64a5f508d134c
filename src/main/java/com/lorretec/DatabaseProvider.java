/*
 * Builds the Room database once, lazily, with double-checked locking on the class. The volatile
 * field makes the built instance visible to other threads. Queries made on the main thread are
 * allowed instead of throwing, and Room generates the bodies of the three DAO getters.
 */
package com.lorretec;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.github.tvbox.osc.cache.StorageDrive;
import com.github.tvbox.osc.cache.StorageDriveDao;
import com.github.tvbox.osc.cache.VodCollect;
import com.github.tvbox.osc.cache.VodCollectDao;
import com.github.tvbox.osc.cache.VodRecord;
import com.github.tvbox.osc.cache.VodRecordDao;

/** The app's Room database, file tvbox.v3.db (the file a backup copies). */
@Database(entities = {VodRecord.class, VodCollect.class, StorageDrive.class}, version = 1, exportSchema = false)
public abstract class DatabaseProvider extends RoomDatabase {
    public static volatile DatabaseProvider database;

    public static DatabaseProvider getInstance() {
        // The outer check skips the lock once the database exists. The inner check keeps two
        // threads that both saw null from building it twice.
        if (database == null) {
            synchronized (DatabaseProvider.class) {
                if (database == null) {
                    // The database is built on the application context, so it is not tied to any
                    // activity.
                    database = Room.databaseBuilder(AppUtils.getApplication(), DatabaseProvider.class, "tvbox.v3.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return database;
    }

    public abstract VodRecordDao getVodRecordDao();

    public abstract VodCollectDao getVodCollectDao();

    public abstract StorageDriveDao getStorageDriveDao();
}
