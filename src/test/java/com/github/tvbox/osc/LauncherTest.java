/*
 * Boots the app through its launcher entry and checks the home screen's labels. startLauncher
 * first opens and closes a client for each content provider the package declares, then resolves
 * the package's launch intent to its Activity class and drives that class through Robolectric's
 * lifecycle. The other test classes use it as their common entry point. The home test reads each
 * child of the entries layout in order, so both order and content must match.
 */
package com.github.tvbox.osc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app as the host does, through the manifest's launcher Activity, and prints the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Expected labels in child order; list equality fails on any reordering, addition or removal.
     */
    static final List<String> HOME_ENTRIES = Arrays.asList("配置地址", "关于", "阿里登录", "备份", "历史", "收藏", "推送", "直播", "搜索");

    /** Starts the launcher Activity and returns it. */
    public static Activity startLauncher() throws Exception {
        // Android installs the manifest's content providers (Picasso's) at start; Robolectric only on first use
        for (ProviderInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring and at once closing a client is enough to make Robolectric create the
            // provider before the Activity starts.
            RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(info.authority).close();
        }
        // Asks the package manager for the manifest's launch intent rather than naming a class, so
        // the test follows whichever Activity the manifest marks as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the returned Activity
        // already has its views laid out.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherShowsEveryHomeEntry() throws Exception {
        Activity home = startLauncher();
        LinearLayout entries = home.findViewById(R.id.homeEntries);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Every child is cast to TextView; a child of any other type fails with
            // ClassCastException rather than a list mismatch.
            shown.add(((TextView) entries.getChildAt(i)).getText().toString());
        }
        System.out.println(home.getClass().getSimpleName() + " shows: " + shown);
        assertEquals(HOME_ENTRIES, shown);
    }
}
