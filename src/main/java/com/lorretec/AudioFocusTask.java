/*
 * Runs as a Runnable that carries one focus change and shares two flags on the AudioFocusManager
 * with the code that queues it: pendingResume, set when a loss pauses a playing view, and
 * focusDenied. The next gain clears both together before it starts the view.
 */
package com.lorretec;

import android.media.AudioManager;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts on one audio focus change on the main thread: a loss pauses playback (resumed when focus
 * comes back), a duckable loss lowers the volume, a gain restores it.
 */
public final class AudioFocusTask implements Runnable {
    public final AudioFocusManager manager;
    public final int focusChange;
    public final int kind;

    public AudioFocusTask(AudioFocusManager manager, int focusChange, int kind) {
        this.manager = manager;
        this.focusChange = focusChange;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The view comes from the manager's reference. When that yields null there is nothing to
        // act on, and the change is dropped.
        VideoView videoView = (VideoView) manager.videoViewRef.get();
        if (videoView == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                // Restarts only playback that a loss here paused, or that focusDenied marks. A
                // gain with neither flag set leaves a paused view paused.
                if (manager.pendingResume || manager.focusDenied) {
                    manager.pendingResume = false;
                    manager.focusDenied = false;
                    videoView.start();
                }
                // Undoes any duck to 0.1 on each gain, but a muted view is left at its own volume.
                if (!videoView.isMute()) {
                    videoView.setVolume(1f, 1f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // pendingResume is set only when something was playing, so a view that was already
                // paused is not restarted by the next gain.
                if (videoView.isPlaying()) {
                    manager.pendingResume = true;
                    videoView.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducks to a tenth of full volume. The level returns to 1 at the next gain.
                if (videoView.isPlaying() && !videoView.isMute()) {
                    videoView.setVolume(0.1f, 0.1f);
                }
                break;
        }
    }
}
