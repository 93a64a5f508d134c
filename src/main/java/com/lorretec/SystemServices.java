package com.lorretec;

import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;

// Looks up system services by their class
public final class SystemServices {

    private SystemServices() {
    }

    public static NotificationManager getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static PowerManager getPowerManager(Context context) {
        return context.getSystemService(PowerManager.class);
    }
}
