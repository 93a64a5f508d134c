/*
 * Drives the push, search and live screens from home against a MockWebServer. open() installs a
 * dispatcher that answers the config path with the given body, with HOST replaced by the server's
 * base URL, and fixed bodies for the s0, s1 and s4 search paths. It then saves the config address,
 * starts the launcher, waits until the source keyed by the entry label exists, clicks that entry
 * and builds the screen from the intent it started. Each test then works the screen through clicks
 * and the main looper, checking toasts, views, fields and the requests the server received.
 */
package com.github.tvbox.osc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.*;
import com.lorretec.*;

import java.time.Duration;
import java.util.*;

import okhttp3.mockwebserver.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** Push, detail, search and live screens, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * One server per test instance; each test shuts it down at its end.
     */
    final MockWebServer server = new MockWebServer();

    /** Starts the launcher with a saved config address serving the body, waits for the config, and opens the entry's screen. */
    <T extends Activity> T open(String config, String entry, Class<T> screen) throws Exception {
        // A dispatcher rather than a queue, since search asks several sources in no fixed order;
        // any other path gets a 500.
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return path.startsWith("/cfg") ? new MockResponse().setBody(config.replace("HOST", server.url("/").toString()))
                        : path.startsWith("/s1") ? new MockResponse().setBody("{\"list\":[{\"vod_id\":\"11\",\"vod_name\":\"甲\",\"vod_remarks\":\"HD\",\"vod_play_from\":\"f\",\"vod_play_url\":\"1$http://127.0.0.1/1.mp4#2$http://127.0.0.1/v.mp4\"}]}")
                        : path.startsWith("/s0") ? new MockResponse().setBody("<rss><list><video><id>01</id><name>丙</name><year></year></video></list></rss>")
                        : path.startsWith("/s4") ? new MockResponse().setBody("{\"list\":[{\"vod_id\":\"41\",\"vod_name\":\"乙\"}]}")
                        : new MockResponse().setResponseCode(500);
            }
        });
        // The config path and the site key both use the entry label, which is what the wait below
        // checks for.
        AppUtils2.putString("api_url", server.url("/cfg" + entry).toString());
        Activity home = LauncherTest.startLauncher();
        Http.await(() -> ApiConfig.get().getSource(entry) != null);
        ConfigAddressTest.open(home, entry);
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pushOpensTheClipboardAddressInDetail() throws Exception {
        PushActivity push = open("{\"sites\":[{\"key\":\"推送\"}]}", "推送", PushActivity.class);
        ClipboardManager clipboard = (ClipboardManager) push.getSystemService(Context.CLIPBOARD_SERVICE);
        // With an empty clipboard, the push control starts nothing.
        clipboard.clearPrimaryClip();
        push.findViewById(R.id.push).performClick();
        assertNull(shadowOf(push).getNextStartedActivity());
        // Surrounding spaces and the newline are trimmed before the address becomes the id; the
        // source key is push_agent.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "  http://127.0.0.1/v.m3u8 \n"));
        push.findViewById(R.id.push).performClick();
        Intent intent = shadowOf(push).getNextStartedActivity();
        assertEquals("http://127.0.0.1/v.m3u8 push_agent", intent.getStringExtra("id") + " " + intent.getStringExtra("sourceKey"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/v.m3u8", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        // A pushed address yields one episode.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.episodes)).getChildCount());
        server.shutdown();
    }

    @Test
    public void searchAsksTheSearchableSourcesAndListsMatches() throws Exception {
        String sites = "{\"sites\":[{\"key\":\"搜索\",\"name\":\"一\",\"type\":1,\"api\":\"HOSTs1\"},{\"key\":\"k4\",\"name\":\"四\",\"type\":4,\"api\":\"HOSTs4\"},{\"key\":\"k0\",\"api\":\"HOSTs0\"},"
                + "{\"key\":\"bad\",\"type\":1,\"api\":\"HOSTbad\"},{\"key\":\"off\",\"type\":1,\"api\":\"HOSTs1\",\"searchable\":0}]}";
        FastSearchActivity search = open(sites, "搜索", FastSearchActivity.class);
        SearchPanel panel = search.panel;
        // An empty query only shows a toast: the config load is still the only request.
        panel.searchView.performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequestCount());
        // The keyword is trimmed before being URL-encoded, as the recorded paths show.
        panel.editText.setText(" 钢铁 ");
        panel.searchView.performClick();
        assertEquals(View.VISIBLE, panel.loadingView.getVisibility());
        Http.await(() -> !panel.searching);
        RecyclerView grid = panel.findViewById(R.id.grid);
        List<String> shown = new ArrayList<>();
        View jia = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Rows arrive in completion order, so texts are sorted before comparing; the row for 甲
            // is kept to click later.
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText() + "" + ((TextView) grid.getChildAt(i).findViewById(R.id.tvNote)).getText());
            if (shown.get(i).equals("甲HD")) jia = grid.getChildAt(i);
        }
        Collections.sort(shown);
        // The source answering 500 adds no row and the one with searchable 0 is not asked; the
        // loading and empty views are both hidden after the search.
        assertEquals("[丙, 乙, 甲HD] " + View.GONE + " " + View.GONE, shown + " " + panel.loadingView.getVisibility() + " " + panel.emptyView.getVisibility());
        Set<String> asked = new HashSet<>();
        // The first recorded request is the config; the next four are the searches, collected as a
        // set because their order varies.
        server.takeRequest();
        for (int i = 1; i < 5; i++) asked.add(server.takeRequest().getPath());
        // Query shape by type: type 0 sends only wd, type 1 adds ac=detail, type 4 also adds
        // quick=false; the missing type behaves as 0.
        assertEquals(new HashSet<>(Arrays.asList("/s0?wd=%E9%92%A2%E9%93%81", "/s1?wd=%E9%92%A2%E9%93%81&ac=detail", "/s4?wd=%E9%92%A2%E9%93%81&ac=detail&quick=false",
                "/bad?wd=%E9%92%A2%E9%93%81&ac=detail")), asked);
        // a result opens its detail with its episodes; the one played is then in the history
        jia.performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        LinearLayout episodes = detail.findViewById(R.id.episodes);
        assertEquals(2, episodes.getChildCount());
        // Registers media info for the second episode's URL so ShadowMediaPlayer can prepare it,
        // with a 60000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/v.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        episodes.getChildAt(1).performClick();
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        // Advancing the clock lets preparation finish so playback has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(play.get().videoView.isPlaying());
        play.destroy();
        // After the player is destroyed, the history screen lists the played title.
        RecyclerView history = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.grid);
        assertEquals("甲", ((TextView) history.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // A title extra starts a search on create; it sends four more search requests, 9 in all,
        // and keeps the title as keyword.
        Intent titled = new Intent(search, FastSearchActivity.class).putExtra("title", "无此片");
        SearchPanel byTitle = Robolectric.buildActivity(FastSearchActivity.class, titled).setup().get().panel;
        Http.await(() -> !byTitle.searching);
        assertEquals("无此片", byTitle.keyword);
        assertEquals(9, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void liveGroupsAskForTheirPassword() throws Exception {
        // Three groups: an open one with A1, one with password 123 and two channels, and one with
        // password 456 and no channels.
        String lives = "{\"sites\":[{\"key\":\"直播\"}],\"lives\":[{\"group\":\"开放\",\"channels\":[{\"name\":\"A1\"}]},"
                + "{\"group\":\"加密\",\"password\":\"123\",\"channels\":[{\"name\":\"B1\"},{\"name\":\"B2\"}]},{\"group\":\"另一\",\"password\":\"456\"}]}";
        LivePlayActivity live = open(lives, "直播", LivePlayActivity.class);
        ViewGroup groups = live.findViewById(R.id.groups);
        ViewGroup channels = live.findViewById(R.id.channels);
        groups.getChildAt(0).performClick();
        assertEquals("A1", ((TextView) channels.getChildAt(0)).getText().toString());
        // Empty input keeps the dialog open; a wrong one closes it with the error toast; 123
        // unlocks group 1.
        String[] entries = {"", "000", "123"};
        for (String entry : entries) {
            groups.getChildAt(1).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.input)).setText(entry);
            dialog.findViewById(R.id.inputSubmit).performClick();
            assertEquals(entry.isEmpty(), dialog.isShowing());
            dialog.dismiss();
        }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // Group 1 is current with its two channels and is recorded as unlocked.
        assertEquals("1 2 [1]", live.currentGroupIndex + " " + channels.getChildCount() + " " + live.unlockedGroups);
        // Group 2 accepts the saved live_password 999 although its own password is 456.
        AppUtils2.putString("live_password", "999");
        groups.getChildAt(2).performClick();
        // With the dialog open for 6 s, the channel list is still visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, live.channelListView.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input)).setText("999");
        dialog.findViewById(R.id.inputSubmit).performClick();
        assertEquals("2 false", live.currentGroupIndex + " " + dialog.isShowing());
        // The list is still shown 4900 ms after the unlock and hidden by 5100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, live.channelListView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, live.channelListView.getVisibility());
        server.shutdown();
    }
}
