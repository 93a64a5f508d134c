package com.lorretec;

// Receives what becomes of a request: onEvent on error, onMessage on a cache hit, onUpdate on progress
public interface TaskListener {
    void onEvent(TaskItem event);

    void onMessage(TaskItem message);

    void onUpdate(TaskUpdate updateData);
}
