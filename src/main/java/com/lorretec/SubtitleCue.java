package com.lorretec;

/** One timed subtitle: its text, shown from start to end. */
public final class SubtitleCue {
    public final Time start;
    public final Time end;
    public String content = "";

    public SubtitleCue(long start, long end) {
        this.start = new Time(start);
        this.end = new Time(end);
    }

    /** A point in the video, in milliseconds. */
    public static final class Time {
        public final long mseconds;

        public Time(long mseconds) {
            this.mseconds = mseconds;
        }
    }
}
