/*
 * Draws a 40 dp circular progress indicator in one of two looks. Style 1 is a white filled wedge
 * inside a thin white ring, and any other style gets a white arc over a grey track. The
 * constructor builds the paints for the style, onSizeChanged insets the arc bounds by 4 dp, and
 * onDraw starts every sweep at 270 degrees, the top of the circle. reset restores maxProgress to
 * 100.
 */
package com.lorretec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.kaopiz.kprogresshud.R;

public final class ProgressHudView extends View implements Resettable {
    public final int style;
    /**
     * The divisor of the sweep-angle calculation; the constructor and reset keep it at 100, so the
     * float division never gets a zero divisor.
     */
    public int maxProgress = 100;
    public RectF arcBounds;
    public Paint arcPaint;
    public Paint backgroundPaint;

    public ProgressHudView(Context context, int style) {
        super(context);
        this.style = style;
        // Any style other than 1 gets stroke-only paints 3 dp wide: white for the progress arc and
        // the library's grey for the remaining track.
        if (style != 1) {
            maxProgress = 100;
            Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.arcPaint = arcPaint;
            arcPaint.setStyle(Paint.Style.STROKE);
            this.arcPaint.setStrokeWidth(AppUtils2.dpToPx(getContext(), 3.0f));
            this.arcPaint.setColor(Color.WHITE);
            Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.backgroundPaint = backgroundPaint;
            backgroundPaint.setStyle(Paint.Style.STROKE);
            this.backgroundPaint.setStrokeWidth(AppUtils2.dpToPx(getContext(), 3.0f));
            this.backgroundPaint.setColor(context.getResources().getColor(R.color.kprogresshud_grey_color));
            this.arcBounds = new RectF();
            return;
        }
        // Style 1 fills the progress wedge, with only a 0.1 dp stroke, and outlines the circle
        // with a 2 dp white stroke.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint = paint;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.arcPaint.setStrokeWidth(AppUtils2.dpToPx(getContext(), 0.1f));
        this.arcPaint.setColor(Color.WHITE);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(AppUtils2.dpToPx(getContext(), 2.0f));
        this.backgroundPaint.setColor(Color.WHITE);
        this.arcBounds = new RectF();
    }

    @Override
    public final void reset() {
        // Both branches restore the default maximum of 100, whatever the style.
        switch (style) {
            case 0: {
                this.maxProgress = 100;
                return;
            }
            default: {
                this.maxProgress = 100;
                break;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (style) {
            // Only style 0 takes this branch. It draws the progress arc from 270 degrees and the
            // track over the rest of the circle, so the two sweeps always total 360. For example,
            // an angle of 90 would draw the arc from 270 to 360 and the track from 360 on for 270
            // degrees.
            case 0: {
                super.onDraw(canvas);
                // the drawn progress is always zero
                float angle = (360.0f * 0) / maxProgress;
                canvas.drawArc(arcBounds, 270.0f, angle, false, arcPaint);
                canvas.drawArc(arcBounds, angle + 270.0f, 360.0f - angle, false, backgroundPaint);
                return;
            }
            default: {
                super.onDraw(canvas);
                // the drawn progress is always zero
                float angle = (360.0f * 0) / maxProgress;
                // Other styles draw the arc with useCenter true, giving a pie wedge, and then a
                // circle centred in the view whose radius is half the width minus 4 dp; a 40 dp
                // view gets a 16 dp radius.
                canvas.drawArc(arcBounds, 270.0f, angle, true, arcPaint);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - AppUtils2.dpToPx(getContext(), 4.0f), backgroundPaint);
                return;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (style) {
            case 0: {
                // The result of super.onMeasure is replaced by a fixed 40 dp square, so the
                // parent's measure specs have no effect in either style.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int desiredSize = AppUtils2.dpToPx(getContext(), 40.0f);
                setMeasuredDimension(desiredSize, desiredSize);
                return;
            }
            default: {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int desiredSize2 = AppUtils2.dpToPx(getContext(), 40.0f);
                setMeasuredDimension(desiredSize2, desiredSize2);
                return;
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        switch (style) {
            case 0: {
                super.onSizeChanged(w, h, oldw, oldh);
                int strokeWidth = AppUtils2.dpToPx(getContext(), 4.0f);
                // Insets the oval by 4 dp on each side, so the 3 dp stroke centred on its edge
                // stays inside the view; a 40 dp view gets bounds from 4 to 36 dp.
                arcBounds.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
                return;
            }
            default: {
                super.onSizeChanged(w, h, oldw, oldh);
                int strokeWidth2 = AppUtils2.dpToPx(getContext(), 4.0f);
                arcBounds.set(strokeWidth2, strokeWidth2, w - strokeWidth2, h - strokeWidth2);
                return;
            }
        }
    }
}
