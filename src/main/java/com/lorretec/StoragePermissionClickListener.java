/*
 * Click handler for the BackupDialog storage controls, with type choosing the action. Type 0 runs
 * a backup and refreshes the list when storage permission is already held. Otherwise it requests
 * the permission with a BackupRestoreListener, whose onGranted then does the same work. Any other
 * type only checks the permission, showing a toast if it is held or requesting it with a
 * PermissionResultCallback.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final int type;
    public final BackupDialog owner;

    public StoragePermissionClickListener(BackupDialog dialog, int i) {
        this.type = i;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        String[] permissions = PermissionGroups.STORAGE;
        // Set to 1 when permission is already held, which is the only case where the backup runs
        // during this click.
        int i = 0;
        BackupDialog dialog;
        switch (type) {
            case 0:
                dialog = owner;
                // Type 0 checks the permission against the top activity, while the other branch
                // uses the dialog's context.
                if (PermissionRequest.isGranted(ActivityLifecycleImpl.INSTANCE.getTopActivity(), permissions)) {
                    i = 1;
                } else {
                    Activity activity = ActivityLifecycleImpl.INSTANCE.getTopActivity();
                    PermissionRequest request = new PermissionRequest(activity);
                    request.permission(permissions);
                    // The backup for this path runs later in BackupRestoreListener.onGranted, not
                    // here.
                    request.request(new BackupRestoreListener(dialog));
                }
                if (i != 0) {
                    dialog.backup();
                    ArrayList backups = BackupDialog.getBackupList();
                    dialog.adapter.setNewData(backups);
                    return;
                }
                return;
            default:
                dialog = owner;
                if (PermissionRequest.isGranted(dialog.getContext(), permissions)) {
                    Toast.makeText(dialog.getContext(), "已获得存储权限", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Context context = dialog.getContext();
                    PermissionRequest request = new PermissionRequest(context);
                    request.permission(permissions);
                    request.request(new PermissionResultCallback(this,10));
                    return;
                }
        }
    }
}
