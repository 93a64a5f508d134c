package com.lorretec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// One request of the request layer: its address, query parameters, headers, tag, cache mode and retry count
public abstract class HttpRequest {
    /** The client every request goes through. */
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    public final String url;
    public final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    public final HeaderMap headers = new HeaderMap();
    public Object tag;
    public CachePolicy cacheMode = CachePolicy.DEFAULT;
    public String cacheKey;
    public int retryCount = 3;
    public AppUtils callback;

    public HttpRequest(String url) {
        this.url = url;
    }

    /** Adds a query parameter; a null name adds none. */
    public HttpRequest params(String key, String value, boolean... isReplace) {
        // Repeating a name replaces its value but keeps its first position.
        if (key != null) {
            urlParams.put(key, value);
        }
        return this;
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest cacheMode(CachePolicy cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CachePolicy getCacheMode() {
        return cacheMode;
    }

    /** The cache key: the one set, else the full address with its parameters. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : getUrl().toString();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpUrl getUrl() {
        // Throws IllegalArgumentException for an address that is not an http(s) URL, so
        // getCacheKey and getRawCall can throw it too.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            // Parameters are encoded and appended in insertion order, after any query already in
            // url.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /** The converter turning a response into the result's data: the callback's parseResponse. */
    public HttpRequest getConverter() {
        return this;
    }

    public Object convertResponse(Response response) throws Exception {
        // callback is only set by execute, so this must not run before it.
        return callback.parseResponse(response);
    }

    public abstract Request.Builder newRequest(HttpUrl url);

    /** A new call for this request, each time it is sent (retries send it again). */
    public Call getRawCall() {
        // Headers are set by name. If two names differ only in case, the later entry wins, since
        // header replaces case-insensitively.
        Request.Builder builder = newRequest(getUrl()).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return client.newCall(builder.build());
    }

    /** Sends the request; the callback hears of it on the main thread. */
    public void execute(AppUtils callback) {
        // Stored before sending because convertResponse reads it.
        this.callback = callback;
        try {
            new CacheableStringRequest(this).request();
        } catch (IllegalArgumentException e) {
            // an address that is no http(s) URL fails as the request's error
            CacheableRequest.postToMainThread(() -> callback.onError(HttpResult.error(null, null, e)));
        }
    }
}
