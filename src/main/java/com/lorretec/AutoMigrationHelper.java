/*
 * Post-migration hook for Room auto-migrations that only checks that the database argument is
 * non-null.
 */
package com.lorretec;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AutoMigrationHelper {

    public static void onPostMigrate(AutoMigrationSpec autoMigrationSpec, SupportSQLiteDatabase db) {
        AppUtils.checkNotNullParameter(db, "db");
    }
}
