/*
 * Static no-op versions of AudioSink callbacks: each takes the sink as its first argument and
 * ignores every argument, and only getOffloadSupport returns a value.
 */
package com.lorretec;

import android.media.AudioDeviceInfo;

import androidx.media3.common.Format;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.audio.AudioOffloadSupport;
import androidx.media3.exoplayer.audio.AudioSink;

// Default no-op implementations for AudioSink methods.
public abstract class AudioSinkStubs {

    public static void setAudioSessionId(AudioSink audioSink, int audioSessionId) {}

    public static void setAudioTrackBufferSize(AudioSink audioSink, int minBufferSizeSample, int bufferSizeSample) {}

    public static void setClock(AudioSink audioSink, Clock clock) {}

    public static void setOffsetUs(AudioSink audioSink, long offsetUs) {}

    public static void onSinkReset(AudioSink audioSink) {}

    /**
     * Reports every format as not offloadable by returning
     * AudioOffloadSupport.DEFAULT_UNSUPPORTED, whatever the sink or format.
     */
    public static AudioOffloadSupport getOffloadSupport(AudioSink audioSink, Format format) {
        return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
    }

    public static void setPlayerId(AudioSink audioSink, PlayerId playerId) {}

    public static void setPreferredDevice(AudioSink audioSink, AudioDeviceInfo audioDeviceInfo) {}

}
