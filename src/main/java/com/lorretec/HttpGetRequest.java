package com.lorretec;

import okhttp3.HttpUrl;
import okhttp3.Request;

// A GET request of the request layer
public class HttpGetRequest extends HttpRequest {
    public HttpGetRequest(String url) {
        super(url);
    }

    @Override
    public Request.Builder newRequest(HttpUrl url) {
        // No body; the query parameters are already part of url.
        return new Request.Builder().url(url).get();
    }
}
