package com.lorretec;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Carries one renderer event so it can run later, possibly on another thread. The dispatcher must
 * match kind, or the cast in run throws ClassCastException.
 */
public final class DecoderInitializedRunnable implements Runnable {

    /**
     * Arguments map in order: name to message, duration to timestampMs, count to durationMs, tag
     * to kind.
     */
    public DecoderInitializedRunnable(Object obj, String name, long duration, long count, int tag) {
        this.kind = tag;
        this.dispatcher = obj;
        this.message = name;
        this.timestampMs = duration;
        this.durationMs = count;
    }

    public final int kind;
    public final Object dispatcher;
    public final String message;
    public final long timestampMs;
    public final long durationMs;

    @Override
    public final void run() {
        // kind 0 targets the audio dispatcher, any other kind the video dispatcher
        switch (kind) {
            case 0:
                ((AudioRendererEventListener.EventDispatcher) dispatcher).decoderInitialized(message, timestampMs, durationMs);
                break;
            default:
                ((VideoRendererEventListener.EventDispatcher) dispatcher).decoderInitialized(message, timestampMs, durationMs);
                break;
        }
    }
}
