/*
 * Checks the history store, the key-value settings store and the backup dialog. A @Before step
 * drops the held database so each test starts from a database got afresh through DatabaseProvider.
 * The history test seeds records both directly and through RoomDataManger, then opens the history
 * screen to see which survive trimming and which are shown. The settings test reopens the store
 * file with a second builder, and the backup tests walk the dialog through permission answers,
 * backup, failed and good restore, restart and delete.
 */
package com.github.tvbox.osc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.*;
import com.github.tvbox.osc.ui.activity.HistoryActivity;
import com.google.gson.JsonObject;
import com.lorretec.*;

import java.io.File;
import java.util.*;

import okhttp3.mockwebserver.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The watch history store, the settings store, and backup and restore from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StoresAndBackupTest {
    VodRecordDao records;

    @Before
    public void freshDatabase() {
        DatabaseProvider.database = null;
        records = DatabaseProvider.getInstance().getVodRecordDao();
    }

    static VodInfo vod(String source, String id, String name) {
        VodInfo vod = new VodInfo();
        vod.sourceKey = source;
        vod.id = id;
        vod.name = name;
        return vod;
    }

    /**
     * Inserts straight through the DAO with a chosen update time and raw JSON, bypassing
     * RoomDataManger.
     */
    void insert(String source, String id, long time, String json) {
        VodRecord record = new VodRecord();
        record.sourceKey = source;
        record.vodId = id;
        record.updateTime = time;
        record.dataJson = json;
        records.insert(record);
    }

    @Test
    public void historyRefreshesOneRecordTrimsToTheLimitAndShowsOnlyKnownNamedOnes() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"sites\":[{\"key\":\"s1\",\"name\":\"站\",\"api\":\"http://127.0.0.1:9/api\"}]}"));
        AppUtils2.putString("api_url", server.url("/s.json").toString());
        // With history_num set to 1, the store is trimmed to 40 records once the history screen
        // opens.
        AppUtils2.fastKV.put("history_num", 1);
        // Forty records with update times 1 to 40, the oldest in the store.
        for (int i = 1; i <= 40; i++) insert("s1", "f" + i, i, "{\"name\":\"f" + i + "\"}");
        // Saving the same source and id twice keeps one record holding the later name, and the
        // saved hasClicked reads back as false.
        RoomDataManger.saveRecord("s1", vod("s1", "1", "A"));
        VodInfo last = vod("s1", "1", "B");
        last.hasClicked = true;
        RoomDataManger.saveRecord("s1", last);
        // A record with a null name is stored, but getVodInfo returns null for it, as for empty
        // and broken JSON.
        RoomDataManger.saveRecord("s1", vod("s1", "3", null));
        insert("s1", "6", System.currentTimeMillis(), "");
        insert("s1", "7", System.currentTimeMillis(), "{");
        // executeTask stores both, including the source keys the config does not list.
        RoomDataManger.executeTask(Arrays.asList(vod("gone", "4", "G"), vod("TVBOX_DRIVE", "5", "D")));
        // 46 = 40 seeded + ids 1, 3, 6 and 7 + the two from executeTask.
        Http.await(() -> records.getCount() == 46);
        VodInfo saved = RoomDataManger.getVodInfo("s1", "1");
        assertEquals("B false", saved.name + " " + saved.hasClicked);
        for (String id : new String[]{"3", "6", "7", "none"}) assertNull(id, RoomDataManger.getVodInfo("s1", id));

        Activity home = LauncherTest.startLauncher();
        Http.await(() -> ApiConfig.get().getSource("s1") != null);
        RecyclerView grid = ListsTest.open(home, "历史", HistoryActivity.class);
        Set<String> shown = new HashSet<>();
        for (Object item : ((ItemAdapter) grid.getAdapter()).data) shown.add(((VodInfo) item).name);
        // Opening the screen drops the six oldest, f1 to f6, leaving 40.
        assertEquals(40, records.getCount());
        // Of the 40 kept, 36 are shown: ids 3, 6 and 7 and the unknown source "gone" are left out,
        // while the TVBOX_DRIVE record is shown.
        assertEquals(36, shown.size());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("B", "D", "f7", "f40")) && !shown.contains("f6"));
        server.shutdown();

        JsonObject config = new JsonObject();
        config.addProperty("url", "http://127.0.0.1:9/dav");
        // The drive is stored with its name, WEBDAV's type number 1 and the config as compact
        // JSON.
        RoomDataManger.addStorageDrive("盘", DriveType.WEBDAV, config);
        StorageDrive drive = DatabaseProvider.getInstance().getStorageDriveDao().getAll().get(0);
        assertEquals("盘 1 {\"url\":\"http://127.0.0.1:9/dav\"}", drive.name + " " + drive.type + " " + drive.configJson);
    }

    @Test
    public void settingsStoreKeepsTypedValuesAndItsKeyInItsFile() {
        AppUtils2.putString("k", "v");
        AppUtils2.putLong("t", 5L);
        AppUtils2.putObject(Arrays.asList("a"), "o");
        // A second builder on the same directory and file name reads the values AppUtils2 wrote.
        KvStoreBuilder builder = new KvStoreBuilder(RuntimeEnvironment.getApplication().getFilesDir() + "/kv", "hawk2");
        // With mode 1, a put through this copy is not seen by a later build.
        builder.mode = 1;
        KvStore copy = builder.build();
        assertEquals("v 5 [\"a\"]", copy.getString("k", null) + " " + copy.getLong("t", 0) + " " + copy.getString("o", null));
        // Both instances report the same cipher key, which the copy can only get from the file.
        assertEquals(AppUtils2.fastKV.getCipherKey(), copy.getCipherKey());
        copy.put("k", "read-only");
        assertEquals("v", builder.build().getString("k", null));
    }

    static TextView row(Dialog dialog, int id) {
        return ((RecyclerView) dialog.findViewById(R.id.backupList)).getChildAt(0).findViewById(id);
    }

    @Test
    public void backupAsksForStoragePermissionFirst() throws Exception {
        Activity home = LauncherTest.startLauncher();
        Dialog dialog = ConfigAddressTest.open(home, "备份");
        // Clicks the permission control once, then backup twice; the first two answers deny and
        // the third grants.
        int[] buttons = {R.id.storagePermission, R.id.backupNow, R.id.backupNow};
        for (int k = 0; k < 3; k++) {
            // -1 and 0 are PackageManager's denied and granted results.
            int result = k < 2 ? -1 : 0;
            dialog.findViewById(buttons[k]).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
            assertArrayEquals(PermissionGroups.STORAGE, asked.requestedPermissions);
            if (result == 0) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionGroups.STORAGE);
            // The result intent carries the extras Activity reads when dispatching a permission
            // result.
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
            // as the system answers a permission request
            ReflectionHelpers.callInstanceMethod(Activity.class, home, "dispatchRequestPermissionsResult",
                    ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(Intent.class, answer));
            ShadowLooper.idleMainLooper();
            // A denial from the permission control gives a short toast; a denial from backup also
            // opens the app details settings with request code 1025, and no backup is made.
            if (k == 0) assertEquals("获取存储权限失败", ShadowToast.getTextOfLatestToast());
            else if (result == -1) {
                assertEquals("获取存储权限失败,请在系统设置中开启", ShadowToast.getTextOfLatestToast());
                ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " 1025", settings.intent.getAction() + " " + settings.requestCode);
                assertEquals(0, BackupDialog.getBackupList().size());
            }
        }
        // The grant leads to a backup whose row name is a timestamp.
        assertEquals("已获得存储权限", ShadowToast.getTextOfLatestToast());
        assertTrue(row(dialog, R.id.tvName).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void restoreBringsBackTheBackupAndRestartsThenDeleteRemovesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionGroups.STORAGE);
        RoomDataManger.saveRecord("s1", vod("s1", "1", "A"));
        AppUtils2.putString("k", "before");
        Activity home = LauncherTest.startLauncher();
        Dialog dialog = ConfigAddressTest.open(home, "备份");
        dialog.findViewById(R.id.backupNow).performClick();
        ShadowLooper.idleMainLooper();
        String name = row(dialog, R.id.tvName).getText().toString();
        // The backup folder name is the row name with colons turned into commas.
        File folder = new File(BackupDialog.rootPath + "/ysc_backup/" + name.replace(':', ','));
        // A backup holds exactly the settings file and the database file.
        assertArrayEquals(new String[]{"hawk2", "sqlite"}, new TreeSet<>(Arrays.asList(folder.list())).toArray());

        // a backup without its database restores nothing and keeps the history
        File sqlite = new File(folder, "sqlite"), moved = new File(folder, "moved");
        // Without the database file, restore fails and current history stays.
        assertTrue(sqlite.renameTo(moved));
        row(dialog, R.id.tvName).performClick();
        assertEquals("恢复失败", ShadowToast.getTextOfLatestToast());
        assertEquals("A", RoomDataManger.getVodInfo("s1", "1").name);
        assertTrue(moved.renameTo(sqlite));

        // Values changed after the backup return to their backed-up value, while keys added later
        // are kept.
        records.deleteAll();
        AppUtils2.putString("k", "after");
        AppUtils2.putString("added", "kept");
        row(dialog, R.id.tvName).performClick();
        assertEquals("恢复成功，重启app中~", ShadowToast.getTextOfLatestToast());
        assertEquals("before kept", AppUtils2.getConfigString("k", "") + " " + AppUtils2.getConfigString("added", ""));
        assertEquals("A", RoomDataManger.getVodInfo("s1", "1").name);
        // The restart intent only appears after the main looper passes 500 ms.
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(LauncherTest.class.getName().replace("LauncherTest", "ui.activity.HomeActivity"), restart.getComponent().getClassName());
        // The restart clears the task and finishes the home screen.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && home.isFinishing());
        // The database still accepts writes after restore.
        RoomDataManger.saveRecord("s1", vod("s1", "2", "C"));

        // Deleting removes the folder and empties the list.
        row(dialog, R.id.tvDel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(folder.exists());
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.backupList)).getAdapter().getItemCount());
    }
}
