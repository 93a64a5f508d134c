package com.lorretec;

/** Stand-in for kprogresshud's KProgressHUD.Style (not served), under the name the app's files use. */
public enum HudStyle {
    SPIN_INDETERMINATE
}
