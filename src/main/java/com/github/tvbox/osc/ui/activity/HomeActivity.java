/*
 * Builds the launcher as a column of buttons, one per feature, each opening a dialog or starting
 * an activity. After the buttons exist, it loads the saved config address, if one is set, through
 * HomeApiListener.
 */
package com.github.tvbox.osc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.AboutDialog;
import com.lorretec.AliLoginDialog;
import com.lorretec.BackupDialog;

/** The launcher screen: one entry for each dialog or screen the app offers. */
public class HomeActivity extends BaseActivity {
    private LinearLayout entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must be set before the first addEntry call, which adds each button to entries.
        entries = findViewById(R.id.homeEntries);
        addEntry("配置地址", v -> HomeApiListener.show(this));
        addEntry("关于", v -> new AboutDialog(this).show());
        addEntry("阿里登录", v -> new AliLoginDialog(this).show());
        addEntry("备份", v -> new BackupDialog(this).show());
        addEntry("历史", v -> startActivity(new Intent(this, HistoryActivity.class)));
        addEntry("收藏", v -> startActivity(new Intent(this, CollectActivity.class)));
        addEntry("推送", v -> startActivity(new Intent(this, PushActivity.class)));
        addEntry("直播", v -> startActivity(new Intent(this, LivePlayActivity.class)));
        addEntry("搜索", v -> startActivity(new Intent(this, FastSearchActivity.class)));
        // Runs on every creation of this screen, and only loads when api_url holds a non-empty
        // address.
        HomeApiListener.loadSaved();
    }

    /**
     * Buttons are appended, so the order of the addEntry calls above is the order on screen.
     */
    private void addEntry(String title, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(listener);
        entries.addView(button);
    }
}
