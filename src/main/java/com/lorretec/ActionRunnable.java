package com.lorretec;

import android.app.Activity;
import android.content.Intent;

/** A backup dialog action run later: kind 12 restarts the app from its launcher screen (after a restore). */
public final class ActionRunnable implements Runnable {
    public final BackupDialog owner;
    public final int kind;

    public ActionRunnable(BackupDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The activity is found from the dialog's context, so the dialog must still be attached
        // when this runs.
        Activity activity = AppUtils.getActivity(owner.getContext());
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so the relaunch starts from a
        // fresh launcher screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.dismiss();
        // The restore closed the database: the relaunched app opens the restored file anew.
        DatabaseProvider.database = null;
        activity.startActivity(intent);
        activity.finish();
    }
}
