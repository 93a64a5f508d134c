/*
 * Keeps the storage read and write pair in one array, to ask for both in one call.
 */
package com.lorretec;

import android.Manifest;

// Permissions asked for together
public final class PermissionGroups {
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionGroups() {
    }
}
