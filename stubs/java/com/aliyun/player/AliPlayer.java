package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Stand-in for the Aliyun player SDK (not served): a device player is not rebuilt. It keeps the
 * listeners, reports prepared on the main thread and the first start as rendering start, and
 * tracks the play state; it decodes nothing, so it reports no size, loading or completion by itself.
 */
public class AliPlayer implements IPlayer {
    public OnPreparedListener preparedListener;
    public OnRenderingStartListener renderingStartListener;
    public OnCompletionListener completionListener;
    public OnVideoSizeChangedListener sizeListener;
    public OnLoadingStatusListener loadingListener;
    public OnSeekCompleteListener seekListener;
    public String url;
    public boolean playing;
    public boolean rendered;
    public long position;
    public float speed = 1f;

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        loadingListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekListener = listener;
    }

    @Override
    public void setDataSource(String url) {
        this.url = url;
    }

    @Override
    public void prepare() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (url != null && preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
    }

    @Override
    public void start() {
        playing = true;
        if (!rendered && renderingStartListener != null) {
            rendered = true;
            renderingStartListener.onRenderingStart();
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void reset() {
        playing = false;
        url = null;
        position = 0;
        rendered = false;
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public void seekTo(long position) {
        this.position = position;
        if (seekListener != null) {
            seekListener.onSeekComplete();
        }
    }

    /**
     * Always 0 in this stub, unlike the SDK player, which reports the loaded media's duration.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * This setter and the next three ignore their arguments in this stub; the SDK player draws
     * onto the surface or holder, applies the volume and loops playback.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setLoop(boolean loop) {
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }
}
