package com.lorretec;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.doikki.videoplayer.controller.MediaPlayerControl;

/**
 * The playing item's subtitles: an SRT file parsed into timed cues, shown at the player's position
 * by the 2184 loop (MessageHandler kind 1 on handler).
 */
public final class SubtitleEngine {
    static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    public final MediaPlayerControl player;
    public final TextView displayTarget;
    public List<SubtitleCue> captions;
    public Runnable displayTask;
    public Handler handler;

    public SubtitleEngine(MediaPlayerControl player, TextView displayTarget) {
        this.player = player;
        this.displayTarget = displayTarget;
    }

    /** Reads the file at path (a local file or an http address) off the main thread, then starts showing it unless the screen closed meanwhile; a failure toasts. */
    public void load(String path, Activity activity) {
        ThreadPools.execute(ThreadPools.getPool(-2), () -> {
            try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path)) {
                List<SubtitleCue> cues = parse(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        start(cues);
                    }
                });
            } catch (IOException e) {
                activity.runOnUiThread(new DeferredTask(activity, "字幕加载失败"));
            }
        });
    }

    public void start(List<SubtitleCue> cues) {
        stop();
        captions = cues;
        handler = new Handler(Looper.getMainLooper(), new MessageHandler(this, 1));
        handler.sendEmptyMessage(2184);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /** SRT: a time line "00:00:01,000 --> 00:00:02,500" starts a cue, its text lines follow up to a blank line. */
    static List<SubtitleCue> parse(BufferedReader reader) throws IOException {
        List<SubtitleCue> cues = new ArrayList<>();
        SubtitleCue cue = null;
        for (String line; (line = reader.readLine()) != null; ) {
            Matcher m = TIMES.matcher(line);
            if (m.find()) {
                cue = new SubtitleCue(millis(m, 1), millis(m, 5));
                cues.add(cue);
            } else if (cue != null && !line.trim().isEmpty()) {
                cue.content = cue.content.isEmpty() ? line.trim() : cue.content + "\n" + line.trim();
            } else {
                cue = null;
            }
        }
        return cues;
    }

    static long millis(Matcher m, int group) {
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }
}
