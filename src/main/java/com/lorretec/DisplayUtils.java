package com.lorretec;

import android.app.Activity;
import android.util.DisplayMetrics;

// Screen measures
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The diagonal of the activity's screen in inches, from its real pixel size and density. */
    public static double getScreenInches(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Example: 1920×1080 px at 160 dpi each way gives 12 by 6.75 inches, a diagonal of about
        // 13.8.
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
