package com.github.tvbox.osc.bean;

import java.util.ArrayList;

/** One group of the config's live list: its name, its password (empty when open) and its channels' names. */
public class LiveChannelGroup {
    private String groupName;
    private String groupPassword;
    /**
     * Final and filled through getLiveChannels(), which hands out the list itself.
     */
    private final ArrayList<String> liveChannels = new ArrayList<>();

    /**
     * A null or empty password means the group is open (see LivePlayActivity.chooseGroup).
     */
    public LiveChannelGroup(String groupName, String groupPassword) {
        this.groupName = groupName;
        this.groupPassword = groupPassword;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPassword() {
        return groupPassword;
    }

    public ArrayList<String> getLiveChannels() {
        return liveChannels;
    }
}
