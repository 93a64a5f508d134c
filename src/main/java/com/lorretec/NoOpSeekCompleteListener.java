/*
 * A seek-complete listener for the Aliyun player whose callback does nothing, so finished seeks go
 * unhandled.
 */
package com.lorretec;

import com.aliyun.player.IPlayer;

public final class NoOpSeekCompleteListener implements IPlayer.OnSeekCompleteListener {
    @Override // com.aliyun.player.IPlayer.OnSeekCompleteListener
    public final void onSeekComplete() {
    }
}
