/*
 * Base of the app's activities: after the framework's onCreate, it keeps the activity itself in
 * context for subclasses to use.
 */
package com.github.tvbox.osc.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
