package com.github.tvbox.osc;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.*;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Aliyun login dialog from the home screen: the stored user, the token copy, and the token refresh against a local server. */
@RunWith(RobolectricTestRunner.class)
public class AliLoginTest {

    /**
     * Returns the shown user text, or "hidden" when the name view is not visible, so both states
     * compare as plain strings.
     */
    static String name(Dialog dialog) {
        TextView name = dialog.findViewById(R.id.user_name);
        return name.getVisibility() == View.VISIBLE ? name.getText().toString() : "hidden";
    }

    /** Opens the dialog, types the token and confirms; returns the dialog once the reply is handled. */
    static Dialog confirm(MockWebServer server, MockResponse reply, String token) throws Exception {
        server.enqueue(reply);
        // The refresh address points at the local server before the dialog opens, so the confirm
        // gets the queued reply.
        AppUtils2.putString("ali_refresh_url", server.url("/token").toString());
        Dialog dialog = ConfigAddressTest.open(LauncherTest.startLauncher(), "阿里登录");
        ((TextView) dialog.findViewById(R.id.edit_ali)).setText(" " + token + " ");
        ShadowToast.reset();
        dialog.findViewById(R.id.confirm).performClick();
        // The flag is already set when the click returns, before any reply arrives. Waiting only
        // after seeing it true keeps the wait from passing at once.
        assertTrue(MiscUtils.tokenRefreshing);
        Http.await(() -> !MiscUtils.tokenRefreshing);
        return dialog;
    }

    @Test
    public void dialogShowsTheStoredUserCopiesItsTokenAndRedrawsOnEvent26() throws Exception {
        Dialog dialog = ConfigAddressTest.open(LauncherTest.startLauncher(), "阿里登录");
        assertEquals("hidden", name(dialog));
        // A real 8 by 8 PNG, so the avatar loader gets an image it can decode into a drawable.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        AppUtils2.putString("ali_user_bean", "{\"user_id\":\"u1\",\"avatar\":\"" + server.url("/a.png") + "\"}");
        AppUtils2.putString("ali_token", "tk1");
        // Event 26 redraws the name from the stored user.
        EventBus.getDefault().post(new EventMessage(26));
        assertEquals("u1已登录", name(dialog));
        assertEquals("/a.png", server.takeRequest().getPath());
        ImageView avatar = dialog.findViewById(R.id.qrCode);
        // Picasso hands its results on in timed batches: the clock is moved on while waiting
        for (int i = 0; i < 3000 && avatar.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(avatar.getDrawable());
        dialog.findViewById(R.id.user_name).performClick();
        assertEquals("token已经复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("tk1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppUtils2.putString("ali_user_bean", "{\"nick_name\":\"Nick\",\"user_id\":\"u1\"}");
        // Event 25 leaves the name as it was, though the stored user changed.
        EventBus.getDefault().post(new EventMessage(25));
        assertEquals("u1已登录", name(dialog));
        EventBus.getDefault().post(new EventMessage(26));
        assertEquals("Nick已登录", name(dialog));
        // Once the dialog is dismissed, event 26 no longer changes the name, even with the stored
        // user emptied.
        dialog.dismiss();
        AppUtils2.putString("ali_user_bean", "");
        EventBus.getDefault().post(new EventMessage(26));
        assertEquals("Nick已登录", name(dialog));
        server.shutdown();
    }

    @Test
    public void confirmPostsTheTypedTokenAndStoresTheRefreshedAccount() throws Exception {
        MockWebServer server = new MockWebServer();
        Dialog dialog = confirm(server, new MockResponse().setBody("{\"refresh_token\":\"new\",\"nick_name\":\"Nick\"}"), "typed");
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /token", request.getMethod() + " " + request.getPath());
        assertEquals("{\"refresh_token\":\"typed\",\"grant_type\":\"refresh_token\"}", request.getBody().readUtf8());
        assertEquals("token已刷新", ShadowToast.getTextOfLatestToast());
        assertEquals("new", AppUtils2.getConfigString("ali_token", ""));
        // The update time was set within the last minute.
        assertTrue(System.currentTimeMillis() - AppUtils2.fastKV.getLong("ali_token_update_time", 0L) < 60000);
        assertEquals("{\"refresh_token\":\"new\",\"nick_name\":\"Nick\"}", AppUtils2.getConfigString("ali_user_bean", ""));
        // The cache file holds the same JSON as the stored user.
        assertEquals(AppUtils2.getConfigString("ali_user_bean", ""), new String(Files.readAllBytes(Paths.get(AliAccount.getAliCachePath())), "UTF-8"));
        assertEquals("new", RuntimeEnvironment.getApplication().getSharedPreferences("com.github.tvbox.osc_preferences", 0).getString("PublicRefreshToken", null));
        assertEquals("Nick已登录", name(dialog));
        dialog.dismiss();
        server.shutdown();
    }

    @Test
    public void aBadReplyOrOneWithoutTokenClearsTheAccountAndAFailedRequestKeepsIt() throws Exception {
        MockWebServer server = new MockWebServer();
        // Each case is a reply code, a body and the expected toast. A 401, or a 200 without
        // refresh_token, clears the token, zeroes the time and clears the user. A 500 shows no
        // toast, keeps time and user, and leaves the typed token stored.
        String[][] cases = {{"401", "{\"refresh_token\":\"x\"}", "token错误，请重新输入"}, {"200", "{\"nick_name\":\"n\"}", "没有获取到最新的tk"}, {"500", "", null}};
        for (String[] c : cases) {
            // Every round starts from the same stored user and update time 5.
            AppUtils2.putString("ali_user_bean", "{\"user_id\":\"u1\"}");
            AppUtils2.putLong("ali_token_update_time", 5L);
            confirm(server, new MockResponse().setResponseCode(Integer.parseInt(c[0])).setBody(c[1]), "typed").dismiss();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            boolean cleared = c[2] != null;
            assertEquals(cleared ? "" : "typed", AppUtils2.getConfigString("ali_token", ""));
            assertEquals(cleared ? 0L : 5L, AppUtils2.fastKV.getLong("ali_token_update_time", -1L));
            assertEquals(cleared ? "" : "{\"user_id\":\"u1\"}", AppUtils2.getConfigString("ali_user_bean", ""));
        }
        server.shutdown();
    }
}
