/*
 * Permissions collect through permission(), then request() registers a one-off launcher under a
 * unique key, launches the system dialog and sorts the answer into granted and denied lists for
 * the callback. The activity must be a ComponentActivity.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Asks for runtime permissions through the activity's result registry and tells a PermissionCallback the outcome. */
public final class PermissionRequest {
    /**
     * Numbers each registration, so keys such as permission#0 and permission#1 never collide.
     */
    private static final AtomicInteger requests = new AtomicInteger();
    private final Activity activity;
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.activity = AppUtils.getActivity(context);
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return AppUtils.hasAllPermissions(context, AppUtils.newArrayList((Object[]) permissions));
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(PermissionCallback callback) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permission#" + requests.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregisters once the answer arrives. The one-slot array lets the lambda
                    // reach the launcher, which is assigned only after the lambda is built.
                    launcher[0].unregister();
                    onResult(result, callback);
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    private void onResult(Map<String, Boolean> result, PermissionCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            // A missing or false entry counts as denied.
            if (Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // A denial with no rationale to show marks never; one such denial is enough.
                never |= !activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (!granted.isEmpty()) {
            // onGranted is skipped when nothing was granted and onDenied when nothing was denied;
            // a partial grant calls both, with all false.
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }
}
