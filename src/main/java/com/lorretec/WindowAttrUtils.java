package com.lorretec;

import android.os.Build;
import android.view.WindowManager;

// Window settings of the app's dialogs: on screens with a cutout they may use the short edges
public final class WindowAttrUtils {
    private WindowAttrUtils() {
    }

    public static void adjustAttributes(WindowManager.LayoutParams lp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
