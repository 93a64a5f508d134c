/*
 * Static helpers that each return one float component of a Color by index, with red at 0 through
 * alpha at 3.
 */
package com.lorretec;

import android.graphics.Color;

/**
 * Reads single components of an {@link android.graphics.Color}.
 */
public abstract class ColorUtils {
    public static float getRed(Color color) { return color.getComponent(0); }
    public static float getGreen(Color color) { return color.getComponent(1); }
    public static float getBlue(Color color) { return color.getComponent(2); }
    public static float getAlpha(Color color) { return color.getComponent(3); }
}
