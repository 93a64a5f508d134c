package com.github.tvbox.osc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.SourceBean;
import com.lorretec.*;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.*;
import java.util.zip.*;

import okhttp3.*;
import okhttp3.mockwebserver.*;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** The config address dialog, its history, config loading and the about dialog, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAddressTest {

    /**
     * Clicks every home entry whose text matches, then runs the main looper so the dialog is
     * shown. If nothing matched, the latest dialog is whatever was shown before.
     */
    public static Dialog open(Activity home, String entry) {
        LinearLayout entries = home.findViewById(R.id.homeEntries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().equals(entry)) entries.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Loads through the given callback and waits for at least one event. Returns every event
     * recorded by then.
     */
    static List<String> load(String url) throws InterruptedException {
        Http http = new Http();
        ApiConfig.get().loadConfig(url, http);
        Http.await(() -> !http.events.isEmpty());
        return http.events;
    }

    @Test
    public void dialogShowsAddressAndTakesThePushedOne() throws Exception {
        Activity home = LauncherTest.startLauncher();
        AppUtils2.putString("api_url", "http://saved/api.json");
        Dialog dialog = open(home, "配置地址");
        TextView input = dialog.findViewById(R.id.input);
        assertEquals("http://saved/api.json", input.getText().toString());
        String shown = ((TextView) dialog.findViewById(R.id.tvAddress)).getText().toString();
        assertTrue(shown, shown.endsWith(LocalServer.getInstance().getAddress(false)));
        assertNotNull(((ImageView) dialog.findViewById(R.id.ivQRCode)).getDrawable());
        String page = LocalServer.getInstance().getAddress(true);
        // A url posted to the local server's action page lands in the dialog input once the main
        // looper runs.
        new OkHttpClient().newCall(new Request.Builder().url(page + "action")
                .post(new FormBody.Builder().add("url", "http://pushed/a.json").build()).build()).execute().close();
        ShadowLooper.idleMainLooper();
        assertEquals("http://pushed/a.json", input.getText().toString());
        dialog.findViewById(R.id.storagePermission).performClick();
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void submitLoadsTheConfigAndJarThenTheirCachedCopiesFirst() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A zip with one empty classes.dex entry serves as the jar.
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.close();
        byte[] jar = bytes.toByteArray();
        MockWebServer server = new MockWebServer();
        // The spider entry is relative and carries the jar's MD5 as 32 zero-padded hex digits, so
        // a digest with leading zero bytes still matches.
        String spider = "{\"spider\":\"./csp.jar;md5;" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(jar))) + "\",\"parses\":[{\"name\":\"P1\"},{\"name\":\"P2\"}],";
        // Replies are served in order: config and jar for the submit, then a second config with
        // site k2 and its jar for the next load.
        server.enqueue(new MockResponse().setBody(spider + "\"sites\":[{\"key\":\"k1\",\"name\":\"Site\",\"type\":1,\"api\":\"./api\",\"searchable\":0}]}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(jar)));
        server.enqueue(new MockResponse().setBody(spider + "\"sites\":[{\"key\":\"k2\"}]}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(jar)));
        String url = server.url("/cfg/api.json").toString();
        Dialog dialog = open(LauncherTest.startLauncher(), "配置地址");
        ((TextView) dialog.findViewById(R.id.input)).setText(url);
        dialog.findViewById(R.id.inputSubmit).performClick();
        Http.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("配置加载成功", ShadowToast.getTextOfLatestToast());
        assertEquals(url, AppUtils2.getConfigString("api_url", ""));
        assertEquals("[\"" + url + "\"]", AppUtils2.getConfigString("api_history", ""));
        SourceBean site = ApiConfig.get().getSource("k1");
        // "./api" resolves against the config address, so "/cfg/api.json" gives "/cfg/api". A
        // searchable value of 0 reads as false.
        assertEquals("Site 1 " + server.url("/cfg/api") + " false",
                site.getName() + " " + site.getType() + " " + site.getApi() + " " + site.isSearchable());
        assertTrue(ApiConfig.get().getParseBeanList().get(0).isDefault());
        server.takeRequest();
        assertEquals("/cfg/csp.jar", server.takeRequest().getPath());
        // The first load does not mark the cache ready. A second load of the same address answers
        // "ok" from the cached copies and sets it.
        assertFalse(ApiConfig.get().isCacheReady);
        assertEquals(Arrays.asList("ok"), load(url));
        assertTrue(ApiConfig.get().isCacheReady);
        Http.await(() -> server.getRequestCount() == 4);
        // lets the network copies of the config and the jar be handled before the next load
        Http.await(() -> HttpRequest.client.dispatcher().runningCallsCount() == 0);
        // The refetched config with k2 does not replace the sources already loaded from the cache.
        assertNull(ApiConfig.get().getSource("k2"));
        server.enqueue(new MockResponse().setResponseCode(404));
        // A 404 gives an error starting with "拉取配置失败" and a newline. A jar that is not a zip gives
        // a bare "error:". Unparsable JSON gives "解析配置失败".
        assertTrue(load(server.url("/none.json").toString()).get(0).startsWith("error:拉取配置失败\n"));
        server.enqueue(new MockResponse().setBody("{\"spider\":\"./bad.jar\"}"));
        server.enqueue(new MockResponse().setBody("not a jar"));
        assertEquals(Arrays.asList("error:"), load(server.url("/bad.json").toString()));
        server.enqueue(new MockResponse().setBody("{sites"));
        assertEquals(Arrays.asList("error:解析配置失败"), load(server.url("/broken.json").toString()));
        server.shutdown();
    }

    @Test
    public void historyMarksTheChosenEntryAndDeletesOne() throws Exception {
        Activity home = LauncherTest.startLauncher();
        AppUtils2.putString("api_history", "[\"http://a\",\"http://b\"]");
        Dialog dialog = open(home, "配置地址");
        dialog.findViewById(R.id.apiHistory).performClick();
        ShadowLooper.idleMainLooper();
        Dialog history = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        list.getChildAt(0).findViewById(R.id.tvName).performClick();
        ShadowLooper.idleMainLooper();
        // The chosen entry gets a "√ " prefix, and its address goes into the input.
        assertEquals("√ http://a", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("http://a", ((TextView) dialog.findViewById(R.id.input)).getText().toString());
        list.getChildAt(1).findViewById(R.id.tvDel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        history.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(history.isShowing());
        // After deleting the second entry and going back, only the first is stored.
        assertEquals("[\"http://a\"]", AppUtils2.getConfigString("api_history", ""));
    }

    @Test
    public void aboutShowsItsText() throws Exception {
        Dialog dialog = open(LauncherTest.startLauncher(), "关于");
        assertTrue(((TextView) dialog.findViewById(R.id.title1)).getText().toString().contains("5.0.18更新日志:"));
    }
}
