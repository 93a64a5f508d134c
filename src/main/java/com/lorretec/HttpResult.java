package com.lorretec;

import okhttp3.Call;
import okhttp3.Response;

// The outcome of one HTTP request: the parsed body or the error, with its call and raw response
public final class HttpResult {
    public Object data;
    public Throwable throwable;
    public Response rawResponse;
    public Call call;
    public boolean isFromCache;

    /**
     * success leaves throwable null and error leaves data null. isFromCache stays false unless it
     * is set afterwards.
     */
    public static HttpResult success(Object data, Call call, Response response) {
        HttpResult item = new HttpResult();
        item.data = data;
        item.call = call;
        item.rawResponse = response;
        return item;
    }

    /**
     * call and response may be null, as for an address that fails before any call is made.
     */
    public static HttpResult error(Call call, Response response, Throwable t) {
        HttpResult item = new HttpResult();
        item.throwable = t;
        item.call = call;
        item.rawResponse = response;
        return item;
    }
}
