/*
 * Runnable that carries one decoder-initialized event, with the decoder name, the timestamp and
 * the duration captured at construction, to an ExoPlayer audio or video EventDispatcher. In run,
 * kind picks which dispatcher type the stored object is cast to.
 */
package com.lorretec;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderInitializedRunnable implements Runnable {

    /**
     * The dispatcher must match kind: an audio EventDispatcher for 0, a video one for any other
     * value, or run throws ClassCastException.
     */
    public DecoderInitializedRunnable(Object dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    public final int kind;
    public final Object dispatcher;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    @Override
    public final void run() {
        // kind 0 targets the audio dispatcher, any other kind the video dispatcher
        switch (kind) {
            case 0:
                ((AudioRendererEventListener.EventDispatcher) dispatcher).decoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
                break;
            default:
                ((VideoRendererEventListener.EventDispatcher) dispatcher).decoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
                break;
        }
    }
}
