/*
 * Fixed-size progress bar drawn as two white pill shapes: a 2 dp outline around the view and a
 * filled bar inset inside it. Size changes move only the outline rectangle, and reset only clears
 * the progress value.
 */
package com.lorretec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class RoundedProgressView extends View implements Resettable {
   public Paint strokePaint;
   public Paint fillPaint;

   public RectF strokeRect;
   public RectF fillRect;

   /**
    * Starts at 100 and is cleared by reset; its only use is as the divisor when the fill bar is
    * built.
    */
   public int progress;
   public float inset;

   public RoundedProgressView(Context context) {
      super(context);

      this.progress = 100;

      this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(AppUtils2.dpToPx(this.getContext(), 2.0F));
      this.strokePaint.setColor(Color.WHITE);
      this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setColor(Color.WHITE);
      this.inset = (float) AppUtils2.dpToPx(this.getContext(), 5.0F);
      // The right edge is multiplied by 0, so it is 0 for any width, and getWidth is still 0
      // before layout.
      this.fillRect = new RectF(this.inset, this.inset, (this.getWidth() - this.inset) * 0 / this.progress, (float) this.getHeight() - this.inset);
      this.strokeRect = new RectF();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // A corner radius of half the height gives semicircular ends; for example, a height of 36 px
      // gives a radius of 18 px.
      canvas.drawRoundRect(this.strokeRect, this.strokeRect.height() / 2.0F, this.strokeRect.height() / 2.0F, this.strokePaint);
      canvas.drawRoundRect(this.fillRect, this.fillRect.height() / 2.0F, this.fillRect.height() / 2.0F, this.fillPaint);
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      int strokeWidth = AppUtils2.dpToPx(this.getContext(), 2.0F);
      // Insetting by the full stroke width keeps the stroke inside the view, since the stroke is
      // centred on the rectangle's edge.
      this.strokeRect.set((float) strokeWidth, (float) strokeWidth, (float) (w - strokeWidth), (float) (h - strokeWidth));
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // This replaces the size super computed, so the view ignores the parent's measure specs and
      // always asks for 100 by 20 dp.
      this.setMeasuredDimension(AppUtils2.dpToPx(this.getContext(), 100.0F), AppUtils2.dpToPx(this.getContext(), 20.0F));
   }

   @Override
   public final void reset() {
      this.progress = 0;
   }
}
