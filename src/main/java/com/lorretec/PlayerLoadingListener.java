/*
 * Relays loading progress from the player to its AliMediaPlayer holder by storing the latest value
 * in loadingProgress; begin and end events are ignored.
 */
package com.lorretec;

import com.aliyun.player.IPlayer;

public final class PlayerLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final AliMediaPlayer holder;

    public PlayerLoadingListener(AliMediaPlayer holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadingBegin() {
    }

    @Override
    public final void onLoadingEnd() {
    }

    @Override
    public final void onLoadingProgress(int i, float f) {
        this.holder.loadingProgress = i;
    }
}
