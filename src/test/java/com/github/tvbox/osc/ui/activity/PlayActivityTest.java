/*
 * Opens the launcher with Robolectric and walks it to the player. next starts whichever activity
 * the current one asked for and keeps its controller in started. open chains launcher, list,
 * detail and play screen, and closeAll, run after every test here and by AutoChangeTest, destroys
 * them. Tests then work PlayActivity's parts directly: audio focus, the controller's message
 * handler, web sniffing, the Aliyun player's listeners, subtitles and pausing when hidden. idle
 * advances the main looper's clock so posted and delayed work runs.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ConfigAddressTest;
import com.github.tvbox.osc.LauncherTest;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;
import com.aliyun.player.AliPlayer;
import com.lorretec.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import okhttp3.mockwebserver.*;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * Registered in open as a 60000 ms clip with no error, so any episode pointing here plays.
     */
    static final String URL = "http://127.0.0.1/v.mp4";

    /**
     * Static, so both test classes share it; after open it holds the list, detail and play screens
     * at indices 0, 1 and 2.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the screen asked for last (closeAll destroys it). */
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup takes the activity through create, start and resume with the intent the caller
        // sent; the idle then runs what those steps posted.
        started.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        ShadowLooper.idleMainLooper();
        // Unchecked cast: the caller's target type decides, and a mismatch fails at the call site.
        return (T) started.get(started.size() - 1).get();
    }

    static void closeAll() {
        // Destroyed in start order; clearing lets the next test's indices start at 0.
        for (ActivityController<?> controller : started) controller.destroy();
        started.clear();
    }

    @After
    public void close() {
        closeAll();
    }

    /** From home: the pushed address's detail (推送, clipboard) or else the latest history record's (历史); plays its first episode. */
    static PlayActivity open(Activity home, String pushed) throws Exception {
        // Same clip shape as in AutoChangeTest but with no scheduled error.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The clipboard is set before the push screen opens, so the address is there when that
        // screen reads it.
        if (pushed != null) ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", pushed));
        ConfigAddressTest.open(home, pushed != null ? "推送" : "历史");
        // On the push screen the test clicks the push button, otherwise the first history entry.
        Activity list = next(home);
        (pushed != null ? list.findViewById(R.id.push) : ((RecyclerView) list.findViewById(R.id.grid)).getChildAt(0)).performClick();
        // The detail screen then plays its first episode.
        Activity detail = next(list);
        ((LinearLayout) detail.findViewById(R.id.episodes)).getChildAt(0).performClick();
        PlayActivity play = next(detail);
        // 100 ms lets playback reach its playing state before callers assert.
        idle(100);
        return play;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Width of the 配置地址 dialog's QR code: 300 design units. */
    static int qrWidth(Activity home) {
        android.app.Dialog dialog = ConfigAddressTest.open(home, "配置地址");
        // Dismissed at once; the view still belongs to the dialog, so its bitmap can be read
        // afterwards.
        dialog.dismiss();
        return ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) dialog.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-xhdpi")
    public void pushedAddressPlaysWithAudioFocus() throws Exception {
        Activity home = LauncherTest.startLauncher();
        // 1920 px wide at the 1280 design width, before and after the player screen
        assertEquals(450, qrWidth(home));
        PlayActivity activity = open(home, URL);
        assertEquals(450, qrWidth(home));
        // A pushed address becomes the id of the VodInfo being played.
        assertEquals(URL, App.getInstance().vodInfo.id);
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());
        AudioManager am = activity.getSystemService(AudioManager.class);
        // The last focus request's listener is the activity's own, so the calls below reach the
        // same code a system focus change would.
        assertSame(activity.audioFocus, shadowOf(am).getLastAudioFocusRequest().listener);
        // Losing focus pauses; idle(0) runs the posted work without moving the clock.
        activity.audioFocus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        idle(0);
        assertEquals(VideoView.STATE_PAUSED, activity.videoView.getCurrentPlayState());
        // Regaining focus resumes playback.
        activity.audioFocus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle(0);
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());
    }

    @Test
    public void controllerShowsHidesAndHandsOnMessages() throws Exception {
        PlayActivity activity = open(LauncherTest.startLauncher(), URL);
        TextView messageView = activity.controller.messageView;
        ArrayList<Integer> received = new ArrayList<>();
        activity.controller.messageListener = (Message msg) -> received.add(msg.what);
        // What 100 with a text shows that text in the message view.
        activity.controller.handler.obtainMessage(100, "你好").sendToTarget();
        idle(0);
        assertEquals(View.VISIBLE, messageView.getVisibility());
        assertEquals("你好", messageView.getText().toString());
        // 101 hides the view and 7 is handed to messageListener; received holding only 7 shows
        // that 100 and 101 are not passed on.
        activity.controller.handler.sendEmptyMessage(101);
        activity.controller.handler.sendEmptyMessage(7);
        idle(0);
        assertEquals(View.GONE, messageView.getVisibility());
        assertEquals(Arrays.asList(7), received);
    }

    @Test
    public void sniffPlaysTheFoundAddressOrTimesOut() throws Exception {
        PlayActivity activity = open(LauncherTest.startLauncher(), "http://127.0.0.1/page");
        WebView web = activity.webViewHolder.webView;
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
        // Intercepting a request for a playable address ends the sniff: the web view is destroyed
        // and that address plays.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, URL);
        idle(100);
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());

        // This page never yields an address, so after 20000 ms of looper time the sniff gives up:
        // the view is destroyed, the holder cleared and the tip shows the error text.
        activity.play("http://127.0.0.1/other");
        web = activity.webViewHolder.webView;
        idle(20000);
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(activity.webViewHolder.webView);
        assertEquals("嗅探错误", activity.tipView.getText().toString());
    }

    /** Plays a history item with the Aliyun player (setting play_type 1), whose stand-in's position the test sets. */
    static PlayActivity openAliyun(String subtitle) throws Exception {
        // play_type 1 selects the Aliyun player for this play.
        AppUtils2.fastKV.put("play_type", 1);
        VodInfo vod = new VodInfo();
        vod.id = "7";
        vod.name = "片";
        vod.playUrls = new ArrayList<>(Arrays.asList(URL));
        vod.subtitle = subtitle;
        // Saved under key site, which the served config lists.
        RoomDataManger.saveRecord("site", vod);
        // history lists the config's sites' records
        MockWebServer server = new MockWebServer();
        // Only one reply is queued, so only the config request is answered; its single empty parse
        // entry lets the wait below end.
        server.enqueue(new MockResponse().setBody("{\"sites\":[{\"key\":\"site\"}],\"parses\":[{}]}"));
        AppUtils2.putString("api_url", server.url("/").toString());
        // Emptied first so the wait tracks this load.
        ApiConfig.get().getParseBeanList().clear();
        Activity home = LauncherTest.startLauncher();
        Http.await(() -> !ApiConfig.get().getParseBeanList().isEmpty());
        // Shut down once loaded, since nothing else is fetched from it.
        server.shutdown();
        return open(home, null);
    }

    @Test
    public void aliyunListenersStopStoreAndResize() throws Exception {
        PlayActivity activity = openAliyun(null);
        // The player holder is a VideoView field read by reflection.
        AliMediaPlayer holder = ReflectionHelpers.getField(activity.videoView, "mMediaPlayer");
        AliPlayer player = (AliPlayer) holder.player;
        assertTrue(activity.videoView.isPlaying());
        // Each listener is invoked directly: the size reaches the view, loading progress becomes
        // the buffered percentage, and completion stops the player.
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
        // Two cues: one from 1 s to 2 s, two from 3 s to 4 s.
        Files.write(srt.toPath(), "1\n00:00:01,000 --> 00:00:02,000\none\n\n2\n00:00:03,000 --> 00:00:04,000\ntwo\n".getBytes());
        PlayActivity activity = openAliyun(srt.getPath());
        // Loading runs off the main thread, so the test waits until captions are set.
        Http.await(() -> activity.subtitleEngine.captions != null);
        TextView view = activity.subtitleEngine.displayTarget;
        // the loop waits until a shown cue ends (500 ms from 1500 and from 3500), else 100 ms
        long[][] steps = {{1500, 100}, {5000, 600}, {3500, 100}, {2500, 600}};
        String[] shown = {"one", "", "two", ""};
        // At 1500 one shows within 100 ms; 5000 is past both cues but is seen only after the 500
        // ms wait, hence 600; 3500 shows two; 2500 falls between cues and again needs 600.
        for (int i = 0; i < steps.length; i++) {
            activity.videoView.seekTo(steps[i][0]);
            idle(steps[i][1]);
            assertEquals(shown[i], view.getText().toString());
        }
        // a load that ends once the screen is closed starts no loop
        activity.subtitleEngine.load(srt.getPath(), activity);
        // Spins in real time until the background load posts to the main looper, leaving that post
        // unrun so it runs only after the screen is destroyed.
        for (int i = 0; i < 3000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        closeAll();
        idle(0);
        // After destroy and the late post, no loop handler exists.
        assertNull(activity.subtitleEngine.handler);
    }

    @Test
    public void missingSubtitleToastsAndHiddenScreenPauses() throws Exception {
        PlayActivity activity = open(LauncherTest.startLauncher(), URL);
        // Index 2 holds the play screen's controller.
        ActivityController<?> controller = started.get(2);
        // A path with no file behind it.
        activity.subtitleEngine.load("/no/such.srt", activity);
        Http.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("字幕加载失败", ShadowToast.getTextOfLatestToast());
        // A lifecycle pause pauses playback and resume restarts it.
        controller.pause();
        assertEquals(VideoView.STATE_PAUSED, activity.videoView.getCurrentPlayState());
        controller.resume();
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.playFragment);
        // commitNow applies the change at once; hiding the play fragment pauses playback and
        // showing it resumes.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertEquals(VideoView.STATE_PAUSED, activity.videoView.getCurrentPlayState());
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());
    }
}
