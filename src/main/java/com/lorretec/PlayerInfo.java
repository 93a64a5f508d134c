package com.lorretec;

// An outside player app: its package, the activity that plays, and which kind of player it is
public final class PlayerInfo {
    public final String packageName;
    public final String activityName;
    public final int kind;

    /**
     * Fields are final and set only here. None is checked for null.
     */
    public PlayerInfo(String packageName, String activityName, int kind) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.kind = kind;
    }
}
