/*
 * Static helpers that act on the application returned by AppUtils.getApplication(): finishing
 * every activity tracked by ActivityLifecycleImpl and then ending the process, opening the system
 * installer for an APK file, reading the app's display label, and passing status listeners through
 * to CommonUtils. The class keeps no state of its own.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.LinkedList;

/**
 * <pre>
 *     desc   : 应用相关工具类
 * </pre>
 */
public abstract class AppUtils3 {

    /**
     * 退出应用程序
     */
    public static void exitApp() {
        // The cast throws ClassCastException if getActivities() returns a list that is not a
        // LinkedList.
        LinkedList<Activity> internalActivities = (LinkedList<Activity>) ActivityLifecycleImpl.INSTANCE.getActivities();
        for (Activity stack : internalActivities) {
            stack.finish();
            // Passing zero for both animations suppresses the closing transition of each finished
            // activity.
            stack.overridePendingTransition(0, 0);
        }
        // Ends the whole process with status 0 once every tracked activity has been asked to
        // finish.
        System.exit(0);
    }

    /**
     * 将APK安装到设备上
     * @param file 要安装的apk
     */
    public static void installApp(final File file) {
        if (!CommonUtils.isFileExists(file)) {
            return;
        }
        int SDK_INT = Build.VERSION.SDK_INT;
        Intent intent = null;
        Uri data;
        if (SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(file);

        } else {
            // This authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            String authority = AppUtils.getApplication().getPackageName() + ".utilcode.fileprovider";
            data = FileProvider.getUriForFile(AppUtils.getApplication(), authority, file);
        }
        if (data != null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            if (SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all flags, so NEW_TASK is added afterwards; it is required
                // because the activity is started from the application context.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent == null) return;
        AppUtils.getApplication().startActivity(intent);
    }

    /**
     * 获取要使用的APP的名字
     * @return APP名
     */
    public static String getAppName() {
        String packageName = AppUtils.getApplication().getPackageName();
        if (CommonUtils.isEmpty(packageName)) return "";
        try {
            PackageManager pm = AppUtils.getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // A missing package lands in the catch below, so any failure returns "" instead of a
            // label.
            return pi == null ? "" : pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 注册应用程序状态更改侦听器
     * @param listener 侦听器
     */
    public static void registerAppStatusChangedListener(@NonNull final AppStatusListener listener) {
        CommonUtils.addOnAppStatusChangedListener(listener);
    }

    /**
     * 取消注册应用程序状态更改侦听器
     * @param listener 侦听器
     */
    public static void unregisterAppStatusChangedListener(@NonNull final AppStatusListener listener) {
        CommonUtils.removeOnAppStatusChangedListener(listener);
    }


}
