/*
 * Runnable that reports one AudioTrackConfig to a media3 audio EventDispatcher when run. Kind 0
 * announces the track as initialized, and any other kind announces it as released; it holds no
 * state beyond its three constructor fields.
 */
package com.lorretec;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioTrackNotifier implements Runnable {
    public final int kind;
    public final AudioSink.AudioTrackConfig config;
    public final AudioRendererEventListener.EventDispatcher dispatcher;

    public AudioTrackNotifier(AudioRendererEventListener.EventDispatcher d, AudioSink.AudioTrackConfig c, int type) {
        this.kind = type;
        this.dispatcher = d;
        this.config = c;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                dispatcher.audioTrackInitialized(config);
                return;
            default:
                dispatcher.audioTrackReleased(config);
                return;
        }
    }
}
