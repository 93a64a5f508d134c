package com.lorretec;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

/** What a live group's password dialog unlocks: the screen, the group and the channel to select. */
public final class PasswordCallback {
    public final LivePlayActivity owner;
    /**
     * Plain positions fixed at construction, not references to the group or channel.
     */
    public final int groupIndex;
    public final int channelIndex;

    public PasswordCallback(LivePlayActivity owner, int groupIndex, int channelIndex) {
        this.owner = owner;
        this.groupIndex = groupIndex;
        this.channelIndex = channelIndex;
    }
}
