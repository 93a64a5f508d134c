package com.lorretec;

import android.widget.TextView;

/** Shows the current cue's text in the subtitle view, or clears it when no cue is current. */
public final class SubtitleUpdateTask implements Runnable {
    public final TextView view;
    public SubtitleCue cue;

    public SubtitleUpdateTask(TextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setText(cue == null ? "" : cue.content);
    }
}
