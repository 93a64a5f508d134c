package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.AboutDialog;

/** The launcher screen: one entry for each dialog or screen the app offers. */
public class HomeActivity extends BaseActivity {
    private LinearLayout entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        entries = findViewById(R.id.homeEntries);
        addEntry("配置地址", v -> HomeApiListener.show(this));
        addEntry("关于", v -> new AboutDialog(this).show());
        addEntry("阿里登录", v -> new com.lorretec.AliLoginDialog(this).show());
        HomeApiListener.loadSaved();
    }

    private void addEntry(String title, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(listener);
        entries.addView(button);
    }
}
