/*
 * Backs the config address dialog. show makes a listener bound to a new ApiDialog; onSubmit saves
 * the address to api_url and to the front of api_history, then loads it through ApiConfig and
 * reports the result by toast. loadSaved loads api_url at start. The history is a JSON list of
 * strings that is re-read from settings on each use, so submitting, the history dialog and its
 * delete all work on the latest saved copy.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorretec.ApiConfig;
import com.lorretec.ApiDialog;
import com.lorretec.ApiDialogListener;
import com.lorretec.ApiHistoryAdapter;
import com.lorretec.AppUtils2;
import com.lorretec.ItemSelectionListener;
import com.lorretec.LoadCallback;
import com.lorretec.PermissionGroups;
import com.lorretec.ToastUtils;

import java.util.ArrayList;

/** The home screen's listener of the config address dialog: saves the address (api_url and the history) and loads it. */
public class HomeApiListener implements ApiDialogListener {
    private final Activity activity;
    private final ApiDialog dialog;

    /**
     * Private, so each dialog is made through show, which leaves this listener registered on it
     * before it opens.
     */
    private HomeApiListener(Activity activity) {
        this.activity = activity;
        this.dialog = new ApiDialog(activity);
        dialog.setOnListener(this);
    }

    /** Opens the config address dialog. */
    public static void show(Activity activity) {
        new HomeApiListener(activity).dialog.show();
    }

    /** Loads the saved config, if an address is saved. */
    public static void loadSaved() {
        // With an empty default, an unset address loads nothing.
        String url = AppUtils2.getConfigString("api_url", "");
        if (!url.isEmpty()) {
            load(url);
        }
    }

    static void load(String url) {
        ApiConfig.get().loadConfig(url, new LoadCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show("配置加载成功");
            }

            @Override
            public void error(String msg) {
                // An empty error message falls back to the generic failure text.
                ToastUtils.show(msg.isEmpty() ? "配置加载失败" : msg);
            }
        });
    }

    static ArrayList<String> history() {
        // The saved value is parsed as a JSON array of strings; a null result becomes an empty
        // list, so callers can always add and remove.
        ArrayList<String> list = new Gson().fromJson(AppUtils2.getConfigString("api_history", "[]"),
                new TypeToken<ArrayList<String>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public void onSubmit() {
        String url = dialog.apiInput.getText().toString().trim();
        // A blank or whitespace-only input does nothing and leaves the dialog open.
        if (url.isEmpty()) {
            return;
        }
        ArrayList<String> history = history();
        // Removing before inserting at 0 keeps one copy and moves a reused address to the top:
        // with history [a, b], submitting b gives [b, a].
        history.remove(url);
        history.add(0, url);
        // Both keys are written before the load starts, so the address stays saved even when
        // loading it fails.
        AppUtils2.putString("api_url", url);
        AppUtils2.putObject(history, "api_history");
        dialog.dismiss();
        load(url);
    }

    @Override
    public void showHistory() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ApiHistoryAdapter adapter = new ApiHistoryAdapter(new ItemSelectionListener() {
            @Override
            public void click(String value) {
                // Choosing an entry only fills the input; the address is saved and loaded only
                // when it is submitted.
                dialog.apiInput.setText(value);
            }

            @Override
            public void del(String value) {
                // Re-reads the saved list so the delete applies to the current copy, then saves
                // the list without that value.
                ArrayList<String> history = history();
                history.remove(value);
                AppUtils2.putObject(history, "api_history");
            }
        });
        // Entries are read once, when the history dialog opens.
        adapter.items.addAll(history());
        list.setAdapter(adapter);
        Dialog historyDialog = new Dialog(activity);
        historyDialog.setContentView(list);
        historyDialog.show();
    }

    @Override
    public void allowStoragePermission() {
        // Only the group's first permission is checked; when it isn't granted, the whole group is
        // requested with request code 1.
        if (ContextCompat.checkSelfPermission(activity, PermissionGroups.STORAGE[0]) == PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show("已获得存储权限");
        } else {
            ActivityCompat.requestPermissions(activity, PermissionGroups.STORAGE, 1);
        }
    }
}
