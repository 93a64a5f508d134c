package com.lorretec;

import java.util.ArrayList;

/** The storage permission result for the backup dialog's permission control (kind 10): a toast either way. */
public final class PermissionResultCallback implements PermissionCallback {
    public final StoragePermissionClickListener owner;
    public final int kind;

    public PermissionResultCallback(StoragePermissionClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onGranted(ArrayList list, boolean all) {
        // A partial grant shows no toast. Only a full grant does.
        if (all) {
            ToastUtils.show("已获得存储权限");
        }
    }

    @Override
    public void onDenied(ArrayList list, boolean never) {
        // Any denial shows a toast, whether or not the system will ask again.
        ToastUtils.show("获取存储权限失败");
    }
}
