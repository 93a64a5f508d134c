/*
 * An abstract element type whose aspect ratio is fixed at NaN and whose flags start at zero.
 */
package com.lorretec;

import android.graphics.Rect;

public abstract class AspectRatioBase extends BaseElement {

    private final Rect mTempRect = new Rect();

    public final float aspectRatio = Float.NaN;
    public int flags = 0;

}
