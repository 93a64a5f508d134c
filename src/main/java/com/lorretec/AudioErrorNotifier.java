/*
 * Runnable that forwards one stored exception to a media3 audio EventDispatcher when run. Kind 0
 * reports it as an audio sink error, and any other kind reports it as an audio codec error.
 */
package com.lorretec;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorNotifier implements Runnable {
    public final int kind;
    public final Exception error;
    public final AudioRendererEventListener.EventDispatcher dispatcher;

    public AudioErrorNotifier(AudioRendererEventListener.EventDispatcher d, Exception e, int type) {
        this.kind = type;
        this.dispatcher = d;
        this.error = e;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                dispatcher.audioSinkError(error);
                return;
            default:
                dispatcher.audioCodecError(error);
                return;
        }
    }
}
