/*
 * Static helpers over the app's DAOs for watch history and storage drives. A history row holds a
 * VodInfo as Gson JSON, keyed by source key and vod id. saveRecord writes that row, and
 * loadRecords and getVodInfo read it back. loadRecords first trims the table to the configured
 * size. Every read and write goes through gson(), which builds a fresh Gson with the shared
 * exclusion strategy.
 */
package com.github.tvbox.osc.cache;

import android.text.TextUtils;

import com.lorretec.AppUtils2;
import com.lorretec.DatabaseProvider;
import com.lorretec.DriveType;
import com.lorretec.ExcludeStrategy;
import com.lorretec.ApiConfig;
import com.lorretec.HistoryLimits;
import com.lorretec.ListSaveTask;
import com.lorretec.AppTaskExecutor;
import com.github.tvbox.osc.bean.VodInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public abstract class RoomDataManger {

    /**
     * Applied to serialization only, so fields it excludes are left out of saved JSON but are
     * still read when present.
     */
    public static final ExcludeStrategy gsonExclusion = new ExcludeStrategy();

    public static ArrayList<VodInfo> loadRecords(int recordLimit) {

        int num = DatabaseProvider.getInstance().getVodRecordDao().getCount();
        int hNumConfig = AppUtils2.getIntConfig(100, "history_num");
        // history_num defaults to 100, which is outside 0..4, so an unset config falls back to
        // LIMITS[0]; a stored 3 picks LIMITS[3], and a negative value also falls back.
        int historyNum = hNumConfig < 5 && hNumConfig >= 0 ? HistoryLimits.LIMITS[hNumConfig] : HistoryLimits.LIMITS[0];

        // Trimming runs only when the row count exceeds the limit, and before the read so the
        // returned page comes from the reduced table.
        if (num > historyNum) {
            DatabaseProvider.getInstance().getVodRecordDao().reserver(historyNum);
        }

        List<VodRecord> records = DatabaseProvider.getInstance().getVodRecordDao().getAll(recordLimit);
        ArrayList<VodInfo> vodInfoList = new ArrayList<>();
        if (records != null) {
            for (VodRecord record : records) {
                VodInfo vodInfo = null;
                try {
                    // Empty JSON leaves vodInfo null, so the record is skipped below.
                    if (record.dataJson != null && !TextUtils.isEmpty(record.dataJson)) {
                        vodInfo = gson().fromJson(record.dataJson, new TypeToken<VodInfo>() {}.getType());
                        vodInfo.sourceKey = record.sourceKey;
                        // The row's key replaces any in the JSON. Keys containing TVBOX_DRIVE are
                        // kept even without a configured source; others are dropped when ApiConfig
                        // no longer has the source or the name is missing.
                        if (!vodInfo.sourceKey.contains("TVBOX_DRIVE") && (ApiConfig.get().getSource(vodInfo.sourceKey) == null || vodInfo.name == null)) {
                            continue;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (vodInfo != null) {
                    vodInfoList.add(vodInfo);
                }
            }
        }
        return vodInfoList;
    }

    public static VodInfo getVodInfo(String source, String vodId) {
        // Stays null when no row matches, the JSON is empty or fails to parse, or the parsed entry
        // has no name.
        VodInfo vodInfo = null;
        VodRecord record = DatabaseProvider.getInstance().getVodRecordDao().getVodRecord(source, vodId);
        if (record != null) {
            try {
                if (record.dataJson != null && !TextUtils.isEmpty(record.dataJson)) {
                    vodInfo = gson().fromJson(record.dataJson, new TypeToken<VodInfo>() {
                    }.getType());
                    if (vodInfo.name != null) {
                        return vodInfo;
                    } else {
                        vodInfo = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return vodInfo;
    }

    public static void addStorageDrive(String name, DriveType type, JsonObject config) {
        StorageDrive storage = new StorageDrive();
        storage.name = name;
        // Stored as the enum ordinal, so reordering DriveType constants would change how existing
        // rows read back.
        storage.type = type.ordinal();
        storage.configJson = config == null ? null : config.toString();
        DatabaseProvider.getInstance().getStorageDriveDao().insert(storage);
    }

    public static void saveRecord(String source, VodInfo vodInfo) {
        // Reuses the row already stored for this source and id, refreshing only key, time and
        // JSON; vodInfo must be non-null.
        VodRecord record = DatabaseProvider.getInstance().getVodRecordDao().getVodRecord(source, vodInfo.id);
        if (record == null) {
            record = new VodRecord();
        }
        record.sourceKey = source;
        record.vodId = vodInfo.id;
        record.updateTime = System.currentTimeMillis();
        record.dataJson = gson().toJson(vodInfo);
        DatabaseProvider.getInstance().getVodRecordDao().insert(record);
    }

    public static Gson gson() {
        return new GsonBuilder().addSerializationExclusionStrategy(gsonExclusion).create();
    }

    public static void executeTask(List<VodInfo> list) {
        AppTaskExecutor.getInstance().executeOnDiskIO(new ListSaveTask(list, 0));
    }
}
