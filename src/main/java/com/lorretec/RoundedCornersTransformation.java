/*
 * Draws the source into a new ARGB_8888 bitmap through a BitmapShader whose matrix maps source
 * pixels onto the target, then paints one rounded rectangle, so only the rounded area is filled.
 * key() folds size, radius and crop into the name, so outputs that differ in these get differing
 * cache keys.
 */
package com.lorretec;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * The app's Picasso transformation: scales the image to targetWidth x targetHeight (cropping the
 * centre when centerCrop is set, stretching when resize is set) and rounds its corners by the radius.
 */
public final class RoundedCornersTransformation implements Transformation {
    public final String key;
    public boolean centerCrop;
    public boolean resize;
    public int targetWidth;
    public int targetHeight;
    private int radius;

    public RoundedCornersTransformation(String key) {
        this.key = key;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A zero or negative target keeps the source's own size on that side.
        int width = targetWidth > 0 ? targetWidth : source.getWidth();
        int height = targetHeight > 0 ? targetHeight : source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        float scaleX = width / (float) source.getWidth();
        float scaleY = height / (float) source.getHeight();
        if (centerCrop && !resize) {
            // Crop scales by the larger factor so the image covers the target, then centres it:
            // 100x50 into 50x50 scales by 1 and shifts x by -25.
            float scale = Math.max(scaleX, scaleY);
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - source.getWidth() * scale) / 2F, (height - source.getHeight() * scale) / 2F);
        } else {
            // Otherwise each axis is scaled on its own, stretching the image to fill.
            matrix.setScale(scaleX, scaleY);
        }
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Picasso expects the source to be recycled when a new bitmap is returned, and result is
        // always a new bitmap here.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return key + "-" + targetWidth + "x" + targetHeight + "-" + radius + (centerCrop ? "-crop" : "");
    }
}
