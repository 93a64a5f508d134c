/*
 * Handles clicks in the backup list and the result of the storage permission request that
 * BackupDialog starts. A click on the name restores that backup. The live database file is closed
 * and set aside, the backup's "sqlite" file is copied in, and the backup's key-value store is
 * merged into AppUtils2.fastKV. A restart is then scheduled on the main thread. A click on the
 * delete control removes the backup folder at that list position, and a granted permission runs a
 * backup and reloads the list.
 */
package com.lorretec;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.room.RoomDatabase;

import com.github.tvbox.osc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class BackupRestoreListener implements OnItemClickListener, PermissionCallback {
    public final BackupDialog owner;

    public BackupRestoreListener(BackupDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onItemClick(ItemAdapter adapter, View view, int i) {
        int deleted = 0;
        if (view.getId() == R.id.tvName) {
            // The list text must contain a space; parts[1] is taken before the try block, so an
            // item with no space throws out of this method.
            String item = (String) adapter.getItem(i);
            String[] parts = item.split(" ");
            StringBuilder builder = new StringBuilder();
            builder.append(parts[0]);
            builder.append(" ");
            // Backup folder names use ',' where the listed time uses ':'
            String[] timeParts = parts[1].split(":");
            for (int index = 0; index < timeParts.length; index++) {
                String part = timeParts[index];
                if (index == timeParts.length - 1) {
                    builder.append(part);
                } else {
                    builder.append(part);
                    builder.append(",");
                }
            }
            // Worked example: the item "A 12:30:45" gives the folder name "A 12,30,45".
            String dirName = builder.toString();
            File databasePath = AppUtils.getApplication().getDatabasePath("tvbox.v3.db");
            // The live database is kept here while the backup copy replaces it.
            File setAside = new File(databasePath.getPath() + ".old");
            try {
                File file = new File(BackupDialog.rootPath + "/ysc_backup/" + dirName);
                if (!file.exists()) {
                    // Fallback folder under the fixed external storage root, used when the folder
                    // is not found under BackupDialog.rootPath.
                    file = new File("/storage/emulated/0//ysc_backup/" + dirName);
                }
                // If neither folder exists, nothing is changed and no toast is shown.
                if (file.exists()) {
                    File sqliteFile = new File(file, "sqlite");
                    // The open database is closed before its file is set aside and replaced by the
                    // backup copy.
                    RoomDatabase database = DatabaseProvider.database;
                    if (database != null && database.isOpen()) {
                        DatabaseProvider.database.close();
                    }
                    if (databasePath.exists()) {
                        databasePath.renameTo(setAside);
                    }
                    if (!databasePath.getParentFile().exists()) {
                        databasePath.getParentFile().mkdirs();
                    }
                    // Overwrites the database path with the backup's "sqlite" file; any failure
                    // from here on is handled by the catch below, which renames the set-aside file
                    // back.
                    FileUtils.copy(sqliteFile, databasePath);
                    // Opens the store named "hawk2" inside the backup folder in mode 1, and saves
                    // its cipher key under "cipher_key" in the "crypto.KEY_256" secure store
                    // before its entries are read.
                    KvStoreBuilder storeBuilder = new KvStoreBuilder(file.getAbsolutePath(), "hawk2");
                    storeBuilder.mode = 1;
                    KvStore backupStore = storeBuilder.build();
                    SecureStore.of("crypto.KEY_256").put("cipher_key", backupStore.getCipherKey());
                    HashMap map = backupStore.getAll();
                    KvStore fastKV = AppUtils2.fastKV;
                    if (fastKV == null) {
                        // With fastKV never set this throws, and the catch restores the set-aside
                        // database.
                        AppUtils.throwUninitialized("fastKV");
                        throw null;
                    }
                    fastKV.putAll(map);
                    // The set-aside copy is deleted only after the database copy and the key-value
                    // merge have both succeeded.
                    setAside.delete();
                    ToastUtils.show("恢复成功，重启app中~");
                    // Posted on the main looper 500 ms later, after the success toast has been
                    // shown.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this.owner, 12), 500L);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // A failed restore puts back the database it set aside, and says so.
                setAside.renameTo(databasePath);
                ToastUtils.show("恢复失败");
            }
        } else if (view.getId() == R.id.tvDel) {
            try {
                // Position i is matched against the folder listing sorted by FileComparator(0), so
                // the adapter list must use the same order or a different backup is deleted; a
                // null listing or any error is swallowed and leaves the list unchanged.
                File[] files = new File(BackupDialog.rootPath + "/ysc_backup/").listFiles();
                Arrays.sort(files, new FileComparator(0));
                for (int index = 0; index < files.length; index++) {
                    if (index == i) {
                        MiscUtils.deleteRecursively(files[index]);
                        deleted = 1;
                        break;
                    }
                }
            } catch (Exception unused) {
            }
            // The adapter row is removed only if a folder was actually deleted.
            if (deleted != 0) {
                adapter.data.remove(i);
                adapter.notifyItemRemoved(i);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public final void onGranted(ArrayList list, boolean z) {
        // The flag must be true before the backup runs; the list is then rebuilt from
        // getBackupList so the new backup appears.
        if (z) {
            ToastUtils.show("已获得存储权限");
            BackupDialog dialog = this.owner;
            dialog.backup();
            ArrayList backups = BackupDialog.getBackupList();
            dialog.adapter.setNewData(backups);
        }
    }

    @Override
    public final void onDenied(ArrayList list, boolean z) {
        // When the flag is set, the system settings screen for the denied permissions opens with
        // request code 1025; otherwise only a toast is shown.
        if (z) {
            ToastUtils.show("获取存储权限失败,请在系统设置中开启");
            Activity activity = ActivityLifecycleImpl.INSTANCE.getTopActivity();
            activity.startActivityForResult(FileTypeUtils.getSettingsIntent(activity, list), 1025);
            return;
        }
        ToastUtils.show("获取存储权限失败");
    }
}
