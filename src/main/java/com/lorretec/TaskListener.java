package com.lorretec;

// Receives what becomes of a request: an error, a cache hit, or progress
public interface TaskListener {
    void onError(HttpResult event);

    void onCacheSuccess(HttpResult message);

    void onUpdate(TaskUpdate updateData);
}
