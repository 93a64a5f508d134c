/*
 * One HTTP callback class serves two jobs chosen by mode: mode 0 loads an ApiConfig configuration,
 * and any other mode fetches JSON for a ResultViewModel. The owner and extra fields are cast
 * according to the mode: ApiConfig and LoadCallback for mode 0, ResultViewModel and String
 * otherwise. The constructor arguments must therefore match the mode. In mode 0, a cached copy
 * that is parsed first sets isConfigLoadCache, and the later network success then parses nothing.
 */
package com.lorretec;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

public final class ConfigTask extends AppUtils {
    /**
     * Checked in every callback: 0 means config loading, and any other value means result
     * fetching.
     */
    public final int mode;
    public final Object owner;
    public final String key;
    public final String proKey;
    public final Object extra;

    public ConfigTask(Object owner, String key, String proKey, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.proKey = proKey;
        this.extra = extra;
    }

    @Override
    public final void onCacheSuccess(HttpResult event) {
        switch (mode) {
            case 0: {
                try {
                    // Relative paths in the cached text are rewritten against proKey. If that
                    // throws, the trace is printed and parsing goes on with event.data unchanged.
                    event.data = ((ApiConfig) owner).fixRelativePath((String) event.data, proKey);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((ApiConfig) owner).isConfigLoadCache = true;
                ((ApiConfig) owner).parseJson(event, key, proKey, (LoadCallback) extra);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final Object parseResponse(Response response) throws Exception {
        // Both branches defer to readBody, which holds the mode-specific handling.
        switch (mode) {
            case 0: {
                return readBody(response);
            }
            default: {
                return readBody(response);
            }
        }
    }

    public final String readBody(Response response) throws IOException {
        switch (mode) {
            case 0: {
                // In mode 0 a missing body is read as empty text, while other modes throw instead.
                String jsonBody = response.body() != null ? response.body().string() : "";
                return ((ApiConfig) owner).fixRelativePath(jsonBody, proKey);
            }
            default: {
                if (response.body() == null) {
                    throw new IllegalStateException("网络请求错误");
                }
                return response.body().string();
            }
        }
    }

    @Override
    public final void onError(HttpResult event) {
        switch (mode) {
            case 0: {
                // Mode 0 reports the failure through the LoadCallback and appends the throwable's
                // message, or nothing when there is no throwable.
                AppUtils2.logThrowable(event.throwable);
                ((LoadCallback) extra).error("拉取配置失败\n" + (event.throwable != null ? event.throwable.getMessage() : ""));
                return;
            }
            default:
                // Other modes post null to the view model's result, so observers receive the
                // failure as a null value.
                AppUtils2.logThrowable(event.throwable);
                ((ResultViewModel) owner).result.postValue(null);
                return;
        }
    }

    @Override
    public final void handleSuccess(HttpResult event) {
        switch (mode) {
            case 0: {
                // The network response is parsed only when the cache path has not already parsed a
                // config, so the config is never parsed twice.
                if (!((ApiConfig) owner).isConfigLoadCache) {
                    ((ApiConfig) owner).parseJson(event, key, proKey, (LoadCallback) extra);
                    return;
                }
                return;
            }
            default: {
                String json = (String) event.data;
                try {
                    // Adds key and proKey to the parsed object, and sets flag from extra only when
                    // the response has none. For example, {"a":1} with extra "x" becomes
                    // {"a":1,"key":…,"proKey":…,"flag":"x"}. Any parse or put failure posts null
                    // instead.
                    JSONObject obj = new JSONObject(json);
                    obj.put("key", key);
                    obj.put("proKey", proKey);
                    if (!obj.has("flag")) {
                        obj.put("flag", (String) extra);
                    }
                    ((ResultViewModel) owner).result.postValue(obj);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    ((ResultViewModel) owner).result.postValue(null);
                    return;
                }
            }
        }
    }
}
