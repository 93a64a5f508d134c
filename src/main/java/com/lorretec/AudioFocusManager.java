/*
 * Requests music-stream audio focus for a VideoView and relays each later focus change to the main
 * thread as an AudioFocusTask. focusState is shared by both paths: requestFocus reads and sets it,
 * and onAudioFocusChange uses it to drop repeated changes before posting.
 */
package com.lorretec;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 管理 VideoView 的音频焦点，焦点变化交给主线程处理。
 */
public final class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public final AudioManager audioManager;
    /**
     * Held weakly so this manager does not keep the VideoView reachable.
     */
    public final WeakReference videoViewRef;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean focusDenied = false;
    public boolean pendingResume = false;
    public int focusState = AudioManager.AUDIOFOCUS_NONE;

    public AudioFocusManager(VideoView videoView) {
        videoViewRef = new WeakReference<>(videoView);
        audioManager = (AudioManager) videoView.getContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    public final void requestFocus() {
        // When focus is already held, no second request is made; a refused request leaves
        // focusState unchanged and sets focusDenied instead.
        if (focusState == AudioManager.AUDIOFOCUS_GAIN) return;
        if (audioManager == null) return;
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            focusDenied = true;
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusState == focusChange) return;
        handler.post(new AudioFocusTask(this, focusChange,4));
        focusState = focusChange;
    }
}
