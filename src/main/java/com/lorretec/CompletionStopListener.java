/*
 * Stops the owning AliMediaPlayer's player as soon as the Aliyun player reports that playback has
 * completed.
 */
package com.lorretec;

import com.aliyun.player.IPlayer;

public final class CompletionStopListener implements IPlayer.OnCompletionListener {

	public final AliMediaPlayer owner;

	public CompletionStopListener(AliMediaPlayer mediaPlayer) {
        this.owner = mediaPlayer;
    }

	@Override
	public final void onCompletion() {
		this.owner.player.stop();
	}
}
