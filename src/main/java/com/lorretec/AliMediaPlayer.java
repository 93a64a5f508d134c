/*
 * Adapts the Aliyun SDK player to DKPlayer's AbstractPlayer. initPlayer creates the AliPlayer and
 * wires its callbacks back to the listener saved by setPlayerEventListener, and the other
 * overrides forward to that player. Both player and videoView start out null, so
 * setPlayerEventListener and initPlayer must run before the calls that use them.
 */
package com.lorretec;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;

import java.util.Map;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/** The Aliyun player kind: DKPlayer's player interface over the Aliyun SDK's IPlayer. */
public final class AliMediaPlayer extends AbstractPlayer {
    public IPlayer player;
    /** The VideoView this player reports to. */
    public AbstractPlayer.PlayerEventListener videoView;
    /**
     * Returned as the buffered percentage. It starts at 0 and is only written outside this class.
     */
    public int loadingProgress;

    @Override
    public void setPlayerEventListener(AbstractPlayer.PlayerEventListener listener) {
        super.setPlayerEventListener(listener);
        videoView = listener;
    }

    @Override
    public void initPlayer() {
        player = new AliPlayer();
        // Once prepared, the view is told first and playback then starts at once, so callers need
        // not call start after prepareAsync.
        player.setOnPreparedListener(() -> {
            videoView.onPrepared();
            start();
        });
        player.setOnRenderingStartListener(() -> videoView.onInfo(MEDIA_INFO_RENDERING_START, 0));
        player.setOnCompletionListener(new CompletionStopListener(this));
        player.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        player.setOnLoadingStatusListener(new PlayerLoadingListener(this));
        player.setOnSeekCompleteListener(new NoOpSeekCompleteListener());
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        player.setDataSource(path);
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        // Asset descriptors are not played; the view gets an error instead.
        videoView.onError();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void prepareAsync() {
        // Readiness is reported through the prepared listener set in initPlayer.
        player.prepare();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        player.seekTo(time);
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return loadingProgress;
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void setVolume(float left, float right) {
        // The SDK takes a single volume, so the two channels are averaged: left 1.0 and right 0.5
        // give 0.75.
        player.setVolume((left + right) / 2);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLoop(looping);
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return player.getSpeed();
    }

    @Override
    public long getTcpSpeed() {
        // No network speed is read from the SDK; 0 is always returned.
        return 0;
    }
}
