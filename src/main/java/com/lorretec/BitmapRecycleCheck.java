/*
 * Runnable that always throws IllegalStateException naming the transformation's key, reporting a
 * bitmap recycling misuse; the mode chosen at construction picks which misuse the message
 * describes.
 */
package com.lorretec;

public final class BitmapRecycleCheck implements Runnable {
    public final int mode;

    public BitmapRecycleCheck(RoundedCornersTransformation transformation, int mode) {
        this.mode = mode;
        this.transformation = transformation;
    }

    public final RoundedCornersTransformation transformation;

    @Override
    public void run() {
        // Mode 0 means the input bitmap was returned after being recycled; any other mode means it
        // was changed but the original was not recycled.
        switch (mode) {
            case 0:
                throw new IllegalStateException("Transformation " + transformation.key
                        + " returned input Bitmap but recycled it.");
            default:
                throw new IllegalStateException("Transformation "
                        + transformation.key
                        + " mutated input Bitmap but failed to recycle the original.");
        }
    }
}
