package com.lorretec;

import android.app.Activity;
import android.database.Cursor;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** The backup dialog: backs up the database and the settings store now, and lists the backups to restore or delete. */
public final class BackupDialog extends AutoSizeDialog {
    public static String rootPath;
    public final ContentAdapter adapter = new ContentAdapter(0);

    public BackupDialog(Activity activity) {
        super(activity);
        // Set on each open; the static getBackupList builds its path from this value.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        setContentView(R.layout.dialog_backup);
        RecyclerView list = findViewById(R.id.backupList);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter.onItemClickListener = new BackupRestoreListener(this);
        list.setAdapter(adapter);
        adapter.setNewData(getBackupList());
        findViewById(R.id.backupNow).setOnClickListener(new StoragePermissionClickListener(this, 0));
        findViewById(R.id.storagePermission).setOnClickListener(new StoragePermissionClickListener(this, 1));
    }

    /** Copies the database file and the settings store file into a new folder named by date and time (',' for ':'). */
    public void backup() {
        try {
            // The time uses ',' in place of ':' in the folder name, and getBackupList turns it
            // back, so 12,30,05 is listed as 12:30:05.
            File dir = new File(rootPath + "/ysc_backup/" + new SimpleDateFormat("yyyy-MM-dd HH,mm,ss", Locale.ROOT).format(new Date()));
            dir.mkdirs();
            // moves the write-ahead log into the database file before it is copied
            try (Cursor cursor = DatabaseProvider.getInstance().query("PRAGMA wal_checkpoint(FULL)", null)) {
                cursor.moveToFirst();
            }
            // The database file the provider opens is copied under the name sqlite.
            FileUtils.copy(AppUtils.getApplication().getDatabasePath(DatabaseProvider.getInstance().getOpenHelper().getDatabaseName()), new File(dir, "sqlite"));
            File store = AppUtils2.fastKV.getFile();
            if (store.exists()) {
                // The settings store file is copied as hawk2 only when it exists; a missing file
                // is not treated as a failure.
                FileUtils.copy(store, new File(dir, "hawk2"));
            }
        } catch (Exception e) {
            // Any failure ends in a log entry and a toast, and a folder already created is left in
            // place.
            AppUtils2.logError(e);
            ToastUtils.show("备份失败");
        }
    }

    /** The backup folders, newest first, with ':' in their time. */
    public static ArrayList<String> getBackupList() {
        ArrayList<String> list = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, and that case yields an
        // empty list.
        File[] files = new File(rootPath + "/ysc_backup/").listFiles();
        if (files != null) {
            Arrays.sort(files, new FileComparator(0));
            for (File file : files) {
                list.add(file.getName().replace(',', ':'));
            }
        }
        return list;
    }
}
