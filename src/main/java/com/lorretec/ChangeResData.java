package com.lorretec;

/** One step of the automatic change of source: its type and what to replay with (a ParseBean, a play flag or a site's Movie.Video). */
public final class ChangeResData {
    public static final int PARSE_TYPE = 0;
    public static final int FLAG_TYPE = 1;
    public static final int SITE_TYPE = 2;

    /**
     * One of PARSE_TYPE, FLAG_TYPE or SITE_TYPE; this value decides what data holds.
     */
    public final int type;
    public final Object data;

    public ChangeResData(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
