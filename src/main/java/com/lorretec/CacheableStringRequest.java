/*
 * Builds on CacheableRequest, using its request, call, cacheEntry, execute and enqueue. request()
 * reads the cached copy, adds conditional headers, then either answers from a fresh copy or
 * enqueues. Every answer reaches the callback through CallbackRunnable: onSuccess posts code 0,
 * onError posts code 2, and the cache answers post 1 or 3.
 */
package com.lorretec;

// A request as the request layer runs it: looks its cached copy up by the cache mode (its ordinal, 0 for
// DEFAULT), sends it once, and hands the outcome to the callback on the main thread
public final class CacheableStringRequest extends CacheableRequest {
    public final int cacheModeOrdinal;

    public CacheableStringRequest(HttpRequest request) {
        super(request);
        this.callback = request.callback;
        this.cacheModeOrdinal = request.getCacheMode().ordinal();
    }

    public void request() {
        if (request.getCacheMode() != CachePolicy.NO_CACHE) {
            // Under NO_CACHE the lookup is skipped, and the later branches then test whatever
            // cacheEntry already holds.
            cacheEntry = CacheManager.INSTANCE.get(request.getCacheKey());
        }
        boolean fresh = false;
        // Only DEFAULT (ordinal 0) checks freshness and revalidates. The stored ETag and
        // Last-Modified go out as If-None-Match and If-Modified-Since.
        if (cacheModeOrdinal == 0 && cacheEntry != null) {
            fresh = !cacheEntry.isExpired();
            HeaderMap headers = cacheEntry.getResponseHeaders();
            String eTag = headers == null ? null : headers.value("ETag");
            String lastModified = headers == null ? null : headers.value("Last-Modified");
            if (eTag != null) {
                request.headers.put("If-None-Match", eTag);
            }
            if (lastModified != null) {
                request.headers.put("If-Modified-Since", lastModified);
            }
        }
        // execute runs before the fresh check, so it runs for fresh copies too, and call as it
        // stands afterwards goes into the results.
        execute();
        if (fresh) {
            // A fresh DEFAULT copy ends the request with code 3, a success flagged as from the
            // cache, and enqueue is not reached.
            postToMainThread(new CallbackRunnable(this, HttpResult.success(cacheEntry.getData(), call, null), 3));
            return;
        }
        // fresh is always false in this mode, so any stored copy, even an expired one, goes to
        // onCacheSuccess, and the network request still follows.
        if (cacheModeOrdinal == CachePolicy.FIRST_CACHE_THEN_REQUEST.ordinal() && cacheEntry != null) {
            postToMainThread(new CallbackRunnable(this, HttpResult.success(cacheEntry.getData(), call, null), 1));
        }
        enqueue();
    }

    public void onSuccess(HttpResult item) {
        postToMainThread(new CallbackRunnable(this, item, 0));
    }

    public void onError(HttpResult item) {
        postToMainThread(new CallbackRunnable(this, item, 2));
    }
}
