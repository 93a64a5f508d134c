/*
 * Drives PlayActivity's automatic source change against sites served by a MockWebServer. start
 * registers the test on EventBus and makes the shadow media player fail the two flag addresses and
 * the parsed address. It then serves a config built from the site list and plays a history record
 * on the first site through PlayActivityTest.open. The dispatcher records every request in asked
 * and blocks paths named in held until release counts down, so a test can catch a search
 * mid-flight. onChange collects posted event types in order, and close releases held replies
 * before destroying screens, unregistering and shutting the server down.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.github.tvbox.osc.LauncherTest;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;
import com.lorretec.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import xyz.doikki.videoplayer.player.VideoView;

/** A failed play changes parse, flag, then site (searching the other sites for the title); sites on a local server. */
@RunWith(RobolectricTestRunner.class)
public class AutoChangeTest {
    /**
     * Failing address of flag f1; start also registers f2's form with ?2 and the parse address
     * made of P's url with this appended.
     */
    static final String BAD = "http://127.0.0.1/bad.mp4";
    /**
     * Search reply for the type 0 sites in these tests: one video, id 9, named 片名, whose flag x
     * has one episode playing the address formatted in.
     */
    static final String XML = "<?xml version=\"1.0\"?><rss><list page=\"1\"><video><id>9</id><name>片名</name><year></year>"
            + "<dl><dd flag=\"x\">第1集$%s</dd></dl></video></list></rss>";
    /**
     * Search reply for the other site types: the first %s is the name, the second the episode
     * address, under flag x.
     */
    static final String JSON = "{\"list\":[{\"vod_id\":\"9\",\"vod_name\":\"%s\",\"vod_play_from\":\"x\",\"vod_play_url\":\"第1集$%s\"}]}";

    final MockWebServer server = new MockWebServer();
    /**
     * Reply body by request path; a path not in the map gets an empty body.
     */
    final Map<String, String> answers = new HashMap<>();
    /**
     * Synchronized because the dispatcher adds from server threads while the test thread reads it
     * in await conditions.
     */
    final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    final List<Integer> events = new ArrayList<>();
    /** Paths whose replies wait for the release. */
    String held = "";
    /**
     * Counted down once, so all held replies go out together; close counts it down too, so a
     * blocked dispatcher doesn't keep shutdown waiting up to 30 seconds.
     */
    final CountDownLatch release = new CountDownLatch(1);
    Activity home;

    /**
     * Receives each EventMessage posted between start's register and close's unregister.
     */
    @Subscribe
    public void onChange(EventMessage event) {
        events.add(event.type);
    }

    /** Serves a config of the sites ("key:type", the first one's item playing) and one parse, loads it at start, and plays the item: its flags f1 and f2 fail. */
    PlayActivity start(boolean autoChange, String... sites) throws Exception {
        EventBus.getDefault().register(this);
        // Clears a manager that an earlier search left in the static field, so a test can tell
        // when this run's search creates one.
        SearchManager.instance = null;
        // Each address errors 1 ms into a 60000 ms clip (what 1, extra 0), so playing f1, its
        // parse result or f2 fails at once.
        for (String url : new String[]{BAD, BAD + "?2", "http://127.0.0.1/p?u=" + BAD}) {
            ShadowMediaPlayer.MediaInfo fails = new ShadowMediaPlayer.MediaInfo(60000, 0);
            fails.scheduleErrorAtOffset(1, 1, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), fails);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getRequestUrl().encodedPath();
                // A missing query prints as null, which is why the config request is recorded as
                // /config?null.
                asked.add(path + "?" + request.getRequestUrl().query());
                // held is matched as a substring, so "/e/f/g/h" holds each of /e, /f, /g and /h; a
                // held reply waits at most 30 s.
                if (held.contains(path)) release.await(30, TimeUnit.SECONDS);
                return new MockResponse().setBody(answers.getOrDefault(path, ""));
            }
        });
        StringBuilder config = new StringBuilder("{\"parses\":[{\"name\":\"P\",\"url\":\"http://127.0.0.1/p?u=\"}],\"sites\":[");
        for (String site : sites) {
            // "b:0" gives key b and type 0; the site's api is the server's /b path.
            String[] keyType = site.split(":");
            config.append(String.format("{\"key\":\"%s\",\"api\":\"%s\",\"type\":%s},", keyType[0], server.url("/" + keyType[0]), keyType[1]));
        }
        // The closing entry z takes the trailing comma the loop leaves, keeping the JSON valid.
        answers.put("/config", config.append("{\"key\":\"z\"}]}").toString());
        AppUtils2.putString("api_url", server.url("/config").toString());
        AppUtils2.fastKV.put("isAutoChangeSource", autoChange);
        // Emptied first so the wait below ends only once this config's parse list has loaded.
        ApiConfig.get().getParseBeanList().clear();
        home = LauncherTest.startLauncher();
        await(() -> !ApiConfig.get().getParseBeanList().isEmpty());
        VodInfo vod = new VodInfo();
        vod.id = "1";
        vod.name = "片名";
        // The record belongs to the first site, so playback starts there and the search covers the
        // others.
        vod.sourceKey = sites[0].split(":")[0];
        vod.flagUrls = new LinkedHashMap<>();
        // Two flags with one failing episode each, in the order f1 then f2, so a flag change has
        // somewhere to go.
        vod.flagUrls.put("f1", new ArrayList<>(Arrays.asList(BAD)));
        vod.flagUrls.put("f2", new ArrayList<>(Arrays.asList(BAD + "?2")));
        vod.playFlag = "f1";
        vod.playUrls = vod.flagUrls.get("f1");
        RoomDataManger.saveRecord(sites[0].split(":")[0], vod);
        // Null opens the history list, whose first entry is the record saved above.
        return PlayActivityTest.open(home, null);
    }

    @After
    public void close() throws Exception {
        release.countDown();
        PlayActivityTest.closeAll();
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    /**
     * Each round moves the main looper's clock 20 ms so delayed tasks fire, and sleeps 10 ms of
     * real time for server threads; after 3000 rounds it gives up silently and the assertions
     * report the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void failedPlayChangesParseFlagThenFoundSite() throws Exception {
        // Site b answers with the title and the playable address, but its reply is held so the
        // screen can close first.
        answers.put("/b", String.format(XML, PlayActivityTest.URL));
        held = "/b";
        start(true, "a:1", "b:0");
        // closed while b is asked: b's late match reaches a dropped manager and changes nothing
        await(() -> asked.size() == 2);
        SearchManager dropped = SearchManager.instance;
        PlayActivityTest.closeAll();
        release.countDown();
        // The late reply is still parsed into the dropped manager's video map.
        await(() -> dropped.getVideoMap().containsKey("b"));
        PlayActivityTest.idle(100);
        // The first run got no further than two events; b's late match added none.
        assertEquals(Arrays.asList(21, 22), events);
        events.clear();
        // Reopening replays the record from the start, and this time b's reply is not held.
        PlayActivity activity = PlayActivityTest.open(home, null);
        await(() -> events.contains(23));
        assertEquals(Arrays.asList(21, 22, 23), events);
        assertEquals("b", App.getInstance().vodInfo.sourceKey);
        assertEquals("片名", RoomDataManger.getVodInfo("b", "9").name);
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());
        assertSame(SearchManager.instance.progressDialog.dialog, ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("切换站点：b", ShadowToast.getTextOfLatestToast());
        // b is searched once per run, and the config is fetched only at start.
        assertEquals(Arrays.asList("/config?null", "/b?wd=片名", "/b?wd=片名"), asked);
    }

    @Test
    public void searchKeepsFiveSitesOfTheTrimmedName() throws Exception {
        answers.put("/b", String.format(XML, PlayActivityTest.URL));
        // c's name carries spaces on both sides and still matches once trimmed.
        answers.put("/c", String.format(JSON, " 片名 ", PlayActivityTest.URL));
        // d has no exact match: one name with a suffix and one empty name.
        answers.put("/d", "{\"list\":[{\"vod_name\":\"片名2\"},{\"vod_name\":\"\"}]}");
        for (String key : "efgh".split("")) {
            answers.put("/" + key, String.format(JSON, "片名", PlayActivityTest.URL));
        }
        held = "/e/f/g/h";
        // Nine sites: a is playing, b to h can answer, and i has type 3.
        start(true, "a:1", "b:0", "c:4", "d:1", "e:1", "f:1", "g:1", "h:1", "i:3");
        // Before release only the unheld matches, b and c, are in the map.
        await(() -> SearchManager.instance != null && SearchManager.instance.getVideoMap().size() == 2);
        SearchManager manager = SearchManager.instance;
        release.countDown();
        // Eight requests are the config plus b through h, so neither the playing site a nor site i
        // is asked; of e to h's four matches only three fit, leaving five.
        await(() -> asked.size() == 8 && manager.getVideoMap().size() == 5);
        // Extra time for any late reply to push the map past five.
        PlayActivityTest.idle(500);
        assertTrue(manager.getVideoMap().keySet().containsAll(Arrays.asList("b", "c")));
        assertEquals(5, manager.getVideoMap().size());
        assertFalse(manager.getVideoMap().containsKey("d"));
        // Each type builds its own query: type 0 sends only wd, type 4 adds ac=detail and
        // quick=false, type 1 adds ac=detail.
        assertTrue(asked.containsAll(Arrays.asList("/b?wd=片名", "/c?wd=片名&ac=detail&quick=false", "/e?wd=片名&ac=detail")));
        assertEquals(8, asked.size());
    }

    @Test
    public void settingOffEndsTheSearchAtTheFirstMatch() throws Exception {
        answers.put("/b", String.format(JSON, "片名", PlayActivityTest.URL));
        PlayActivity activity = start(false, "a:1", "b:1");
        // With the setting off, the search ends and clears the static instance even though b
        // matched.
        await(() -> SearchManager.instance == null);
        PlayActivityTest.idle(100);
        assertNull(SearchManager.instance);
        assertEquals(Arrays.asList(21, 22), events);
        // No site change happened, so the player stays in its error state.
        assertEquals(VideoView.STATE_ERROR, activity.videoView.getCurrentPlayState());
        // a match that ends the search still comes back parsed
        SearchManager manager = SearchManager.getInstance();
        manager.sourceChangePending = true;
        assertNotNull(manager.parseSearchResult(ApiConfig.get().getSource("b"), answers.get("/b"), "片名"));
        // Ending the search cleared the manager that getInstance had just created.
        assertNull(SearchManager.instance);
    }

    @Test
    public void siteChangeRestartsParsesThenOpensSearch() throws Exception {
        answers.put("/b", XML.replaceAll("<dd.*dd>", "")); // b's item lists no flags: <dl></dl>
        PlayActivity activity = start(true, "a:1", "b:0");
        // After the change to b, a fourth event repeats the first type as the parse change starts
        // again on b's item.
        await(() -> events.size() == 4);
        assertEquals(Arrays.asList(21, 22, 23, 21), events);
        // b's item has no episode to play, so the changes run out and the failure toast appears.
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("视频播放失败"));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(FastSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("片名", search.getStringExtra("title"));
        // Both the play screen and the detail screen under it, started second in open, finish once
        // the search screen is asked for.
        assertTrue(activity.isFinishing() && ((DetailActivity) PlayActivityTest.started.get(1).get()).isFinishing());
    }
}
