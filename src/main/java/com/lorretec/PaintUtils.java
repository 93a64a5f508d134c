package com.lorretec;

import android.graphics.Paint;

// Text metrics of a paint
public final class PaintUtils {
    private PaintUtils() {
    }

    /** The height of one line of text: from the top of the tallest glyph to the bottom of the lowest. */
    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so ascent -28 and descent 7 give 35. Leading between lines is not
        // included.
        return metrics.descent - metrics.ascent;
    }
}
