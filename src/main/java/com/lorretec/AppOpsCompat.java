package com.lorretec;

import android.app.AppOpsManager;

// App-op checks through the calls of Android 10 and later
public final class AppOpsCompat {

    private AppOpsCompat() {
    }

    public static int checkUsageStatsOp(AppOpsManager appOps, int uid, String packageName) {
        // unsafeCheckOpNoThrow exists only from Android 10 (API 29); it returns an AppOpsManager
        // mode such as MODE_ALLOWED.
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }
}
