package com.lorretec;

import java.util.ArrayList;

/** What a PermissionRequest reports: the granted permissions (all: every one asked for) and the denied ones (never: the system no longer asks). */
public interface PermissionCallback {
    /**
     * PermissionRequest may call both methods for one request, granted first.
     */
    void onGranted(ArrayList list, boolean all);

    void onDenied(ArrayList list, boolean never);
}
