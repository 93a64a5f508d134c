/*
 * Forwards each video size change from the player to the VideoView held by the AliMediaPlayer
 * holder, passing both dimensions unchanged.
 */
package com.lorretec;

import com.aliyun.player.IPlayer;

import xyz.doikki.videoplayer.player.VideoView;

public final class VideoSizeListener implements IPlayer.OnVideoSizeChangedListener {
    public final AliMediaPlayer holder;

    public VideoSizeListener(AliMediaPlayer holder) {
        this.holder = holder;
    }

    @Override
    public final void onVideoSizeChanged(int i, int i2) {
        // The holder's videoView is cast, so it must be a VideoView.
        VideoView videoView = (VideoView) this.holder.videoView;
        videoView.onVideoSizeChanged(i, i2);
    }
}
