/*
 * Serves as both a request callback and a config-load callback by appending a tagged string to
 * events: net: or cache: plus data, error: plus the exception's simple name or message, and ok.
 * parseResponse hands back the body text. await runs the main looper until its condition holds.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Response;

import org.robolectric.shadows.ShadowLooper;

/** Test helper: a request and config-load callback that records what reaches it; a wait that runs the main looper. */
public class Http extends AppUtils implements LoadCallback {
    public final List<String> events = new ArrayList<>();

    @Override
    public Object parseResponse(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void onResponse(HttpResult item) {
        events.add((item.isFromCache ? "cache:" : "net:") + item.data);
    }

    @Override
    public void onError(HttpResult item) {
        events.add("error:" + item.throwable.getClass().getSimpleName());
    }

    @Override
    public void onSuccess() {
        events.add("ok");
    }

    @Override
    public void error(String msg) {
        events.add("error:" + msg);
    }

    /**
     * Up to 3000 rounds of running due tasks and sleeping 10 ms, giving up silently; a last idle
     * runs whatever the final round posted.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
