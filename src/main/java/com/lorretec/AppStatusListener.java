package com.lorretec;

import android.app.Activity;

// Told when the app comes to the foreground or goes to the background
public interface AppStatusListener {
    /**
     * Registered and removed through CommonUtils, which passes the listener on to
     * ActivityLifecycleImpl.
     */
    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
