/*
 * Fetches a jar file and loads it through ApiConfig's jarLoader, reporting the outcome to a
 * LoadCallback. A cached copy whose MD5 matches expectedMd5 is loaded first and sets
 * config.isCacheReady, after which handleSuccess does nothing. Otherwise the downloaded body is
 * saved by saveJar and then loaded.
 */
package com.lorretec;

import android.text.TextUtils;

import java.io.File;

import okhttp3.Response;

public final class JarUpdateTask extends AppUtils {
    public final LoadCallback callback;
    public final ApiConfig config;
    public final File jarFile;
    public final boolean forceReload;
    public final String expectedMd5;

    public JarUpdateTask(ApiConfig config, File jarFile, boolean forceReload, LoadCallback callback, String expectedMd5) {
        this.config = config;
        this.jarFile = jarFile;
        this.forceReload = forceReload;
        this.callback = callback;
        this.expectedMd5 = expectedMd5;
    }

    @Override
    public final void onCacheSuccess(HttpResult event) {
        // The cache is used only when its hash matches a non-empty expected MD5, compared ignoring
        // case; on a mismatch nothing is reported here and the network result decides.
        if (!HashUtils.md5(jarFile).equalsIgnoreCase(expectedMd5) || TextUtils.isEmpty(expectedMd5)) {
            return;
        }
        // Set before loading, so handleSuccess skips even if this load fails.
        config.isCacheReady = true;
        if (((File) event.data).exists()) {
            if (config.jarLoader.load(((File) event.data).getAbsolutePath())) {
                callback.onSuccess();
                return;
            } else {
                callback.error("");
                return;
            }
        }
        callback.error("jar不存在");
    }

    @Override
    public final Object parseResponse(Response response) throws Exception {
        // The returned file becomes event.data in handleSuccess.
        config.saveJar(response, jarFile, forceReload);
        return jarFile;
    }

    @Override
    public final void handleSuccess(HttpResult event) {
        if (config.isCacheReady) {
            return;
        }
        if (((File) event.data).exists()) {
            if (config.jarLoader.load(((File) event.data).getAbsolutePath())) {
                callback.onSuccess();
                return;
            } else {
                callback.error("");
                return;
            }
        }
        callback.error("jar不存在");
    }

    @Override
    public final void onError(HttpResult event) {
        AppUtils2.logThrowable(event.throwable);
        // The throwable's message is passed on as the error text.
        callback.error(event.throwable.getMessage());
    }
}
