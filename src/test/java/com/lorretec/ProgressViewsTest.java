/*
 * Checks under Robolectric that a RoundedProgressView and both ProgressHudView styles size
 * themselves in dp, inset their drawing rectangles from the edges, and give the ring background
 * the kprogresshud grey.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressViewsTest {
    /**
     * Measure, layout and draw run in that order, so whatever each pass computes is in place
     * before the asserts read it.
     */
    static void drawAtMeasuredSize(View view) {
        // The exact 1000 px width offered here is not what the asserts expect; they expect the
        // views' own 100 dp and 40 dp widths.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void barAndRingsKeepTheirSizesAndInsets() {
        Context context = RuntimeEnvironment.getApplication();
        // Expected sizes go through dpToPx rather than raw numbers, so they follow the test
        // device's density.
        int dp2 = AppUtils2.dpToPx(context, 2), dp4 = AppUtils2.dpToPx(context, 4), dp40 = AppUtils2.dpToPx(context, 40);
        RoundedProgressView bar = new RoundedProgressView(context);
        drawAtMeasuredSize(bar);
        assertEquals(AppUtils2.dpToPx(context, 100), bar.getWidth());
        assertEquals(AppUtils2.dpToPx(context, 20), bar.getHeight());
        // Inset 2 dp on every side: at density 1, a 100 x 20 bar gives (2, 2, 98, 18).
        assertEquals(new RectF(dp2, dp2, bar.getWidth() - dp2, bar.getHeight() - dp2), bar.strokeRect);
        for (int style = 0; style < 2; style++) {
            ProgressHudView ring = new ProgressHudView(context, style);
            drawAtMeasuredSize(ring);
            assertEquals(dp40, ring.getWidth());
            assertEquals(dp40, ring.getHeight());
            assertEquals(new RectF(dp4, dp4, dp40 - dp4, dp40 - dp4), ring.arcBounds);
        }
        assertEquals(context.getResources().getColor(com.kaopiz.kprogresshud.R.color.kprogresshud_grey_color),
                new ProgressHudView(context, 0).backgroundPaint.getColor());
    }
}
