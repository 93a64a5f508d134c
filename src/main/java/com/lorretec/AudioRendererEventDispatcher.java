/*
 * Provides one static method per audio renderer event, each taking the AudioRendererEventListener
 * to notify followed by that event's data, such as a decoder name, a Format, DecoderCounters or a
 * session id. Every body shown is empty, so a call returns at once and nothing reaches the
 * listener. The class keeps no state, so the calls need no particular order.
 */
package com.lorretec;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Abstract with only static members, so callers go through the class name and never need an
 * instance.
 */
public abstract class AudioRendererEventDispatcher {
    public static void audioCodecError(AudioRendererEventListener listener, Exception exception) {
    }

    public static void audioDecoderInitialized(AudioRendererEventListener listener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    public static void audioDecoderReleased(AudioRendererEventListener listener, String decoderName) {
    }

    public static void audioDisabled(AudioRendererEventListener listener, DecoderCounters counters) {
    }

    public static void audioEnabled(AudioRendererEventListener listener, DecoderCounters counters) {
    }

    public static void audioFormatChanged(AudioRendererEventListener listener, Format format) {
    }

    /**
     * Unlike audioFormatChanged, this also takes a DecoderReuseEvaluation next to the new Format.
     */
    public static void audioInputFormatChanged(AudioRendererEventListener listener, Format format, DecoderReuseEvaluation evaluation) {
    }

    public static void audioSessionIdChanged(AudioRendererEventListener listener, long sessionId) {
    }

    public static void audioSinkError(AudioRendererEventListener listener, Exception exception) {
    }

    public static void audioTrackInitialized(AudioRendererEventListener listener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    public static void audioTrackReleased(AudioRendererEventListener listener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    public static void audioUnderrun(AudioRendererEventListener listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    /**
     * Takes the new flag value itself rather than a toggle.
     */
    public static void skipSilenceEnabledChanged(AudioRendererEventListener listener, boolean skipSilenceEnabled) {
    }
}
