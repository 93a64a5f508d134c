package com.lorretec;

import android.graphics.Paint;
import android.text.TextPaint;

// The paint text items are measured and drawn with, and the outline and shadow that widen them
public final class PaintOptions {
    /**
     * One shared paint. Each getPaint call reconfigures and returns this same instance, so
     * settings from an earlier call don't survive.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // Outline: drawn with a stroke of adjustPadding pixels
    public boolean paintAdjustEnabled;
    public float adjustPadding;
    // Shadow: extraPadding pixels wide
    public boolean extraPaddingEnabled;
    public float extraPadding;

    /** The paint set to the item's font size and alpha. */
    public TextPaint getPaint(TextLayoutItem item, boolean cacheFlushFlag) {
        paint.setTextSize(item.getFontSize());
        // Paint alpha runs from 0 (clear) to 255 (opaque).
        paint.setAlpha(item.alpha);
        return paint;
    }

    /** Switches the paint to the outline stroke (stroke true) or back to filled text. */
    public void adjustPaint(TextLayoutItem item, Paint paint, boolean stroke) {
        // This acts on the paint passed in, which need not be the one getPaint returned.
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        // Width goes back to 0 when filling, so no stroke width carries over.
        paint.setStrokeWidth(stroke ? adjustPadding : 0f);
    }
}
