package com.github.tvbox.osc.base;

import android.app.Application;

import com.github.tvbox.osc.bean.VodInfo;
import com.lorretec.AppUtils;
import com.lorretec.AppUtils2;
import com.lorretec.CacheManager;
import com.lorretec.KvStoreBuilder;

/** The Application: sets up the app's helpers and the settings store at start, and holds the item playing now. */
public class App extends Application {
    private static App instance;

    /** The item being played, read by the auto change of source. */
    public VodInfo vodInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.setApplication(this);
        AppUtils2.fastKV = new KvStoreBuilder(getFilesDir().getAbsolutePath() + "/kv", "hawk2").build();
        CacheManager.init(this);
        // Picasso takes the context from its provider, which Robolectric as host doesn't start
        new com.squareup.picasso.PicassoProvider().attachInfo(this, null);
    }

    public static App getInstance() {
        return instance;
    }
}
