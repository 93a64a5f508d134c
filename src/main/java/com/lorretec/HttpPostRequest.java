package com.lorretec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

// A POST request of the request layer, sending a JSON body; its reply is never cached
public class HttpPostRequest extends HttpRequest {
    public final String json;

    public HttpPostRequest(String url, String json) {
        super(url);
        this.json = json;
        // Replaces the DEFAULT mode set in HttpRequest.
        cacheMode = CachePolicy.NO_CACHE;
    }

    @Override
    public Request.Builder newRequest(HttpUrl url) {
        // The JSON text is sent as UTF-8 with this content type.
        return new Request.Builder().url(url).post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
    }
}
