package com.lorretec;

// Receives what becomes of a request: an error, a cache hit, or progress
public interface TaskListener {
    void onError(TaskItem event);

    void onCacheSuccess(TaskItem message);

    void onUpdate(TaskUpdate updateData);
}
