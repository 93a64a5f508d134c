/*
 * Groups static notification hooks for an AudioSink listener: track created and released, position
 * discontinuity, end, error, offload start and skip-silence change. Every method body is empty, so
 * calling any of them has no effect.
 */
package com.lorretec;

import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinkEvents {

  public static void notifyAudioTrackCreated(
      AudioSink.Listener listener, AudioSink.AudioTrackConfig audioTrackConfig) {}

  public static void notifyAudioTrackReleased(
      AudioSink.Listener listener, AudioSink.AudioTrackConfig audioTrackConfig) {}

  public static void notifyPositionDiscontinuity(
      AudioSink.Listener listener, long discontinuityPositionUs) {}

  public static void notifyEnded(AudioSink.Listener listener) {}

  public static void notifyError(AudioSink.Listener listener, Exception error) {}

  public static void notifyOffloadStarted(AudioSink.Listener listener) {}

  public static void notifySkipSilenceChanged(AudioSink.Listener listener) {}
}
