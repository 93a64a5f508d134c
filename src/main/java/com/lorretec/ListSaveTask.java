package com.lorretec;

import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;

import java.util.List;

/** Saves a list of items to the watch history, each under its own source (kind 0). */
public final class ListSaveTask implements Runnable {
    public final List<VodInfo> list;
    public final int kind;

    public ListSaveTask(List<VodInfo> list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each item is saved under its own sourceKey, so one list may span sources. An empty list
        // saves nothing.
        for (VodInfo vodInfo : list) {
            RoomDataManger.saveRecord(vodInfo.sourceKey, vodInfo);
        }
    }
}
