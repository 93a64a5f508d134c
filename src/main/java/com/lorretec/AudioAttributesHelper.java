/*
 * Passes a spatialization behavior value straight to the AudioAttributes builder.
 */
package com.lorretec;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int i) {
        builder.setSpatializationBehavior(i);
    }
}
