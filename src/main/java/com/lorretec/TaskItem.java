package com.lorretec;

import okhttp3.Call;
import okhttp3.Response;

// The outcome of one HTTP request: the parsed body or the error, with its call and raw response
public final class TaskItem {
    public Object data;
    public Throwable throwable;
    public Response rawResponse;
    public Call call;
    public boolean isFromCache;

    public static TaskItem success(Object data, Call call, Response response) {
        TaskItem item = new TaskItem();
        item.data = data;
        item.call = call;
        item.rawResponse = response;
        return item;
    }

    public static TaskItem error(Call call, Response response, Throwable t) {
        TaskItem item = new TaskItem();
        item.throwable = t;
        item.call = call;
        item.rawResponse = response;
        return item;
    }
}
