/*
 * Each check returns Context.checkSelfPermission's PERMISSION_GRANTED or PERMISSION_DENIED for the
 * older permission named inside it. getAlarmManager fetches the alarm service by class.
 */
package com.lorretec;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;

// Checks for permissions on releases older than the permission: each asks for the older one that covered it
public final class PermissionCompat {

    private PermissionCompat() {
    }

    public static int checkPhoneNumbersLegacy(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Bluetooth scanning and background location both fall back to fine location.
     */
    public static int checkBluetoothScanLegacy(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static int checkBackgroundLocationLegacy(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static int checkActivityRecognitionLegacy(Context context) {
        // Activity recognition is checked as body sensors.
        return context.checkSelfPermission(Manifest.permission.BODY_SENSORS);
    }

    public static AlarmManager getAlarmManager(Context context) {
        return context.getSystemService(AlarmManager.class);
    }
}
