package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.ActionClickHandler;

/** Push: its control opens the address on the clipboard in the detail screen. */
public class PushActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        // Action 4 casts its target to PushActivity, so this activity itself must be the target.
        findViewById(R.id.push).setOnClickListener(new ActionClickHandler(this, 4));
    }
}
