package com.lorretec;

// Hands one outcome to the request's callback on the main thread: 0 success, 1 cached copy first,
// 2 error, 3 success answered from the cache
public final class CallbackRunnable implements Runnable {
    public final CacheableStringRequest task;
    public final HttpResult item;
    public final int code;

    public CallbackRunnable(CacheableStringRequest task, HttpResult item, int code) {
        this.task = task;
        this.item = item;
        this.code = code;
    }

    @Override
    public void run() {
        // Codes 1 and 3 both mark the result as coming from the cache, but only code 1 goes to
        // onCacheSuccess. Code 3, and any code other than 1 or 2, reaches onResponse.
        item.isFromCache = code == 1 || code == 3;
        switch (code) {
            case 1:
                task.callback.onCacheSuccess(item);
                break;
            case 2:
                task.callback.onError(item);
                break;
            default:
                task.callback.onResponse(item);
                break;
        }
    }
}
