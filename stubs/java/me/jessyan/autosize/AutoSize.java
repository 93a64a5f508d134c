// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): scales the display density so that the
// screen's width (or height) is the design size, and one design unit ("mm" in AutoSizeUtils) is one
// design pixel.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    /** The design width and height used when the caller gives no size. */
    public static final float DESIGN_WIDTH = 1280F;
    public static final float DESIGN_HEIGHT = 720F;

    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Unlike AutoSize, which reads its default design size from manifest meta-data, this stub
        // fixes 1280 by 720.
        float design = sizeInDp > 0 ? sizeInDp : isBaseOnWidth ? DESIGN_WIDTH : DESIGN_HEIGHT;
        int screen = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = screen / design;
        float scaledDensity = density * (metrics.scaledDensity / metrics.density);
        for (DisplayMetrics target : new DisplayMetrics[] {metrics,
                activity.getApplication().getResources().getDisplayMetrics()}) {
            target.density = density;
            target.scaledDensity = scaledDensity;
            target.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
            // one "mm" is one design pixel: px = mm * xdpi / 25.4
            target.xdpi = density * 25.4F;
        }
    }
}
