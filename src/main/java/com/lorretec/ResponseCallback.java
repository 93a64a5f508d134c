/*
 * OkHttp callback for a CacheableRequest, which it treats as a CacheableStringRequest when
 * reporting. Socket timeouts are retried on a fresh call until the request's retry limit is
 * reached. Other failures are reported unless the call was cancelled. 404 and 5xx responses become
 * errors. A 304 under cache-mode ordinal 0 is answered from the task's cache entry on the main
 * thread. Every other response is converted, cached and reported as a success.
 */
package com.lorretec;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//  异步请求的统一响应处理器：合并缓存处理、重试及错误处理
public final class ResponseCallback implements Callback {

    //任务对象
    public final CacheableRequest task;

    public ResponseCallback(CacheableRequest task) {
        this.task = task;
    }

    //请求失败--
    @Override
    public final void onFailure(Call call, IOException error) {
        //处理超时重试
        if ((error instanceof SocketTimeoutException) && task.retryCount < task.request.getRetryCount()) {
            //重试次数增加
            task.retryCount++;
            //重新创建
            task.call = task.request.getRawCall();
            // Example: with a retry limit of 2, the first two timeouts re-enqueue this same
            // callback on new calls, and the third is reported through onError.
            task.getClass();
            //执行异步网络请求
            task.call.enqueue(this);
        } else {
            // 非取消导致的失败
            if (!call.isCanceled()) {
                //通知失败
                ((CacheableStringRequest) task).onError(HttpResult.error(call, null, error));
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        //根据状态码分发
        int statusCode = response.code();
        // Example: 404 and 503 go straight to onError with a network error and are not cached;
        // other 4xx codes continue to conversion.
        if (statusCode == 404 || statusCode >= 500) {
            ((CacheableStringRequest) task).onError(HttpResult.error(call, response, RequestError.NET_ERROR()));
            return;
        }
        int responseCode = 0;
        CacheableStringRequest stringTask = (CacheableStringRequest) task;
        switch (stringTask.cacheModeOrdinal) {
            // Only ordinal 0 gets special handling. A 304 with no cached entry yields a cache
            // error; otherwise the cached data is returned as a success, and the method ends
            // without converting the body.
            case 0:
                if (response.code() == 304) {
                    CacheRecord cache = stringTask.cacheEntry;
                    if (cache == null) {
                        CacheableRequest.postToMainThread(new CallbackRunnable(stringTask, HttpResult.error(call, response,
                                CacheError.NON_AND_304(stringTask.request.getCacheKey())), 2));
                    } else {
                        CacheableRequest.postToMainThread(new CallbackRunnable(stringTask, HttpResult.success(cache.getData(), call, response), 3));
                    }
                    responseCode = 1;
                    break;
                }
                break;
        }
        if (responseCode != 0) {
            return;
        }
        // Any Throwable from conversion or caching is reported through onError with the response
        // attached.
        try {
            //取出数据
            Object parsedData = task.request.getConverter().convertResponse(response);
            CacheableRequest.saveResponseToCache(task, response.headers(), parsedData);
            //通知请求到服务的数据
            HttpResult result = HttpResult.success(parsedData, call, response);
            ((CacheableStringRequest) task).onSuccess(result);
        } catch (Throwable e) {
            ((CacheableStringRequest) task).onError(HttpResult.error(call, response, e));
        }
    }
}
