package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.osc.base.BaseActivity;

public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        TextView tv = new TextView(this);
        tv.setText("home");
        layout.addView(tv);
        setContentView(layout);
    }
}
