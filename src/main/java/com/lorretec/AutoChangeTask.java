package com.lorretec;

/** A step queued by the change manager; kind 6 changes to the next site found (SearchManager.autoChange), unless the manager was dropped (its screen closed). */
public final class AutoChangeTask implements Runnable {
    public final SearchManager manager;
    public final int kind;

    public AutoChangeTask(SearchManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A task queued for an earlier manager does nothing once another manager has become
        // SearchManager.instance.
        if (kind == 6 && SearchManager.instance == manager) {
            manager.autoChange();
        }
    }
}
