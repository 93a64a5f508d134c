package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;
import com.aliyun.player.AliPlayer;
import com.lorretec.AppUtils2;
import com.lorretec.PlayerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    static final String URL = "http://127.0.0.1/v.mp4";

    /** Opens DetailActivity as PushActivity (or a history row) does and clicks its first episode; starts the PlayActivity it asks for. */
    static ActivityController<PlayActivity> open(String id, String sourceKey) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("id", id).putExtra("sourceKey", sourceKey);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ((LinearLayout) detail.findViewById(R.id.episodes)).getChildAt(0).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, play).setup();
        idle(100);
        return controller;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pushedAddressPlaysWithAudioFocus() {
        PlayActivity activity = open(URL, "push_agent").get();
        assertEquals(URL, App.getInstance().vodInfo.id);
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());
        AudioManager am = activity.getSystemService(AudioManager.class);
        assertSame(activity.audioFocus, shadowOf(am).getLastAudioFocusRequest().listener);
        activity.audioFocus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        idle(0);
        assertEquals(VideoView.STATE_PAUSED, activity.videoView.getCurrentPlayState());
        activity.audioFocus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle(0);
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());
    }

    @Test
    public void controllerShowsHidesAndHandsOnMessages() {
        PlayActivity activity = open(URL, "push_agent").get();
        TextView messageView = activity.controller.messageView;
        ArrayList<Integer> received = new ArrayList<>();
        activity.controller.messageListener = (Message msg) -> received.add(msg.what);
        activity.controller.handler.obtainMessage(100, "你好").sendToTarget();
        idle(0);
        assertEquals(View.VISIBLE, messageView.getVisibility());
        assertEquals("你好", messageView.getText().toString());
        activity.controller.handler.sendEmptyMessage(101);
        activity.controller.handler.sendEmptyMessage(7);
        idle(0);
        assertEquals(View.GONE, messageView.getVisibility());
        assertEquals(Arrays.asList(7), received);
    }

    @Test
    public void sniffPlaysTheFoundAddressOrTimesOut() {
        PlayActivity activity = open("http://127.0.0.1/page", "push_agent").get();
        WebView web = activity.webViewHolder.webView;
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, URL);
        idle(100);
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());

        activity.play("http://127.0.0.1/other");
        web = activity.webViewHolder.webView;
        idle(20000);
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(activity.webViewHolder.webView);
        assertEquals("嗅探错误", activity.tipView.getText().toString());
    }

    /** Plays a history item with the Aliyun player (setting play_type 1), whose stand-in's position the test sets. */
    static PlayActivity openAliyun(String subtitle) {
        AppUtils2.fastKV.put("play_type", 1);
        VodInfo vod = new VodInfo();
        vod.id = "7";
        vod.name = "片";
        vod.playUrls = new ArrayList<>(Arrays.asList(URL));
        vod.subtitle = subtitle;
        RoomDataManger.saveRecord("site", vod);
        return open("7", "site").get();
    }

    @Test
    public void aliyunListenersStopStoreAndResize() {
        PlayActivity activity = openAliyun(null);
        PlayerHolder holder = ReflectionHelpers.getField(activity.videoView, "mMediaPlayer");
        AliPlayer player = (AliPlayer) holder.player;
        assertTrue(activity.videoView.isPlaying());
        player.sizeListener.onVideoSizeChanged(640, 360);
        assertArrayEquals(new int[]{640, 360}, activity.videoView.getVideoSize());
        player.loadingListener.onLoadingProgress(42, 0f);
        assertEquals(42, activity.videoView.getBufferedPercentage());
        player.completionListener.onCompletion();
        assertFalse(player.playing);
    }

    @Test
    public void subtitleShowsCueAtBetweenAndAfter() throws Exception {
        File srt = File.createTempFile("sub", ".srt");
        Files.write(srt.toPath(), "1\n00:00:01,000 --> 00:00:02,000\none\n\n2\n00:00:03,000 --> 00:00:04,000\ntwo\n".getBytes());
        PlayActivity activity = openAliyun(srt.getPath());
        for (int i = 0; i < 100 && activity.subtitleEngine.captions == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
        TextView view = activity.subtitleEngine.displayTarget;
        // the loop waits until a shown cue ends (500 ms from 1500 and from 3500), else 100 ms
        long[][] steps = {{1500, 100}, {5000, 600}, {3500, 100}, {2500, 600}};
        String[] shown = {"one", "", "two", ""};
        for (int i = 0; i < steps.length; i++) {
            activity.videoView.seekTo(steps[i][0]);
            idle(steps[i][1]);
            assertEquals(shown[i], view.getText().toString());
        }
    }

    @Test
    public void missingSubtitleToastsAndHiddenScreenPauses() throws Exception {
        ActivityController<PlayActivity> controller = open(URL, "push_agent");
        PlayActivity activity = controller.get();
        activity.subtitleEngine.load("/no/such.srt", activity);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals("字幕加载失败", ShadowToast.getTextOfLatestToast());
        controller.pause();
        assertEquals(VideoView.STATE_PAUSED, activity.videoView.getCurrentPlayState());
        controller.resume();
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());
    }
}
