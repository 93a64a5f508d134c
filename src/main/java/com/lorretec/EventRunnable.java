/*
 * Wraps one audio renderer decoder event so it can be posted as a Runnable: the dispatcher,
 * counters and event type are captured at construction and replayed on run.
 */
package com.lorretec;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class EventRunnable implements Runnable {
    /**
     * Only 0 has its own meaning; every other value behaves alike.
     */
    public final int eventType;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public EventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int eventType) {
        this.eventType = eventType;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        // eventType 0 calls enabled; any other value calls disabled, both with the captured
        // dispatcher and counters.
        switch (this.eventType) {
            case 0 -> dispatcher.enabled(counters);
            default -> dispatcher.disabled(counters);
        }
    }
}
