package com.lorretec;

import okhttp3.Response;

/** A request callback reading the reply as text: success goes to onRefreshSuccess, an error to onRefreshFinish. */
public abstract class AsyncResultHandler extends AppUtils {
    @Override
    public Object parseResponse(Response response) throws Exception {
        // Reads the whole body into a string, which consumes it, so nothing else may read this
        // response afterwards.
        return response.body().string();
    }

    @Override
    public void handleSuccess(HttpResult event) {
        onRefreshSuccess(event);
    }

    @Override
    public void onError(HttpResult event) {
        onRefreshFinish(event);
    }

    public abstract void onRefreshSuccess(HttpResult taskItem);

    public abstract void onRefreshFinish(HttpResult taskItem);
}
