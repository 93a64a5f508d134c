/*
 * Base request task that wraps an HttpRequest. It creates the OkHttp call once, enqueues it with a
 * ResponseCallback, and writes responses into the cache table. execute() must run before
 * enqueue(), since enqueue uses the call that execute stores. The callback bumps retryCount and
 * replaces call on timeouts. The static cache helper uses the cache policy and HTTP headers to
 * decide whether to store or delete the entry for the request's cache key.
 */
package com.lorretec;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.StringTokenizer;

import okhttp3.Call;
import okhttp3.Headers;

//  抽象的请求任务：逻辑
public abstract class CacheableRequest implements RequestTask {
    //执行标记
    public boolean executed;
    //请求参数
    public final HttpRequest request;
    //请求回调监听
    public AppUtils callback;
    //请求对象
    public Call call;
    //缓存实体
    public CacheRecord cacheEntry;
    //重试次数
    public volatile int retryCount = 0;

    public CacheableRequest(HttpRequest request) {
        this.request = request;
    }

    //统一指定主线程运行方法
    public static void postToMainThread(Runnable action) {
        // Posts to the main executor's handler; ResponseCallback uses it to deliver 304 results on
        // the main thread.
        MainExecutor.INSTANCE.handler.post(action);
    }

    //缓存响应数据-保存到DB并删除无效的过期缓存；并处理响应Header的过期时间
    public static void saveResponseToCache(CacheableRequest task, Headers headers, Object data) {
        //获取请求参数
        HttpRequest apiParams = task.request;
        // Bitmaps and NO_CACHE requests are never touched. Under every other policy, the entry for
        // the key is either written or deleted below.
        if (apiParams.getCacheMode() != CachePolicy.NO_CACHE && !(data instanceof Bitmap)) {
            //获取缓存模式
            CachePolicy cacheMode = apiParams.getCacheMode();
            //获取Key
            String key = apiParams.getCacheKey();
            // Stays null when the headers forbid caching or give no expiry, which leads to
            // deleting any stored entry for the key.
            CacheRecord cacheEntry;
            //判断缓存值为解析HTTP头部参数的模式
            if (cacheMode == CachePolicy.DEFAULT) {
                //默认模式
                long maxAgeSeconds = 0;
                //取出HTTP头部的时间定义
                long responseDate = HeaderMap.getDate(headers.get("Date"));
                //取出头部的过期时间
                long expiresAt = HeaderMap.getExpiration(headers.get("Expires"));
                //取出头部的扩展参数
                String cacheControl = HeaderMap.getCacheControl(headers.get("Cache-Control"), headers.get("Pragma"));
                // 解析 Cache-Control 的 max-age 或 no-cache 指令
                if (!TextUtils.isEmpty(cacheControl) || expiresAt > 0) {
                    // no-cache, no-store, or a max-age of zero or less marks the response as
                    // uncacheable. A max-age that fails to parse is logged and skipped, and
                    // scanning continues.
                    boolean noCache = false;
                    if (!TextUtils.isEmpty(cacheControl)) {
                        //迭代所有参数
                        for (StringTokenizer st = new StringTokenizer(cacheControl, ","); st.hasMoreTokens(); ) {
                            String directive = st.nextToken().trim().toLowerCase(Locale.getDefault());
                            //判断如果,包含no-cache 或者no-store 不缓存
                            if (directive.equals("no-cache") || directive.equals("no-store")) {
                                noCache = true;
                                break;
                            } else if (directive.startsWith("max-age=")) {
                                try {
                                    //找到max-age定义的过期时长
                                    maxAgeSeconds = Long.parseLong(directive.substring(8));
                                    // Example: "max-age=0" sets noCache and stops the scan, while
                                    // "max-age=60" continues and later gives an expiry 60,000 ms
                                    // after the base time.
                                    if (maxAgeSeconds <= 0) {
                                        noCache = true;
                                        break;
                                    }
                                } catch (Exception e) {
                                    AppUtils2.logError(e);
                                }
                            }
                        }
                    }
                    if (noCache) {
                        cacheEntry = null;
                    } else {
                        //获取当前时间
                        long nowTimestamp = System.currentTimeMillis();
                        //确定基准时间
                        if (responseDate <= 0) {
                            // A Date value of zero or less is replaced by the current time as the
                            // base.
                            responseDate = nowTimestamp;
                        }
                        // A parsed max-age wins over Expires. Example: max-age=120 with a Date of
                        // 1,000,000 ms gives an expiresAt of 1,120,000. Without max-age, the
                        // Expires value is kept, and a negative value is clamped to 0.
                        if (maxAgeSeconds > 0) {//如果缓存过期时长大于0
                            //计算本地的过期缓存
                            expiresAt = (maxAgeSeconds * 1000) + responseDate;
                        } else if (expiresAt < 0) {//无效的过期时间归零
                            expiresAt = 0;
                        }
                        //构建头部
                        HeaderMap respHeaders = new HeaderMap();
                        // Every response header is copied so the record stores the headers
                        // alongside the data.
                        for (String headerName : headers.names()) {
                            String value = headers.get(headerName);
                            respHeaders.put(headerName, value);
                        }
                        //构建缓存
                        cacheEntry = new CacheRecord();
                        cacheEntry.setKey(key);
                        //设置数据
                        cacheEntry.setData(data);
                        //本地缓存过期时间
                        cacheEntry.setLocalExpire(expiresAt);
                        //缓存的Response头部参数
                        cacheEntry.setResponseHeaders(respHeaders);
                    }
                } else {
                    cacheEntry = null;
                }
            } else {
                //当前时间
                long nowTimestamp = System.currentTimeMillis();
                //构建Header
                HeaderMap respHeaders = new HeaderMap();
                // Policies other than DEFAULT always store the response, with an expiry equal to
                // the current time, so the entry is already at its expiry when written.
                for (String headerName : headers.names()) {
                    String value = headers.get(headerName);
                    respHeaders.put(headerName, value);
                }
                //构建缓存对象-当前时间就是过期时间
                cacheEntry = new CacheRecord();
                cacheEntry.setKey(key);
                cacheEntry.setData(data);
                cacheEntry.setLocalExpire(nowTimestamp);
                cacheEntry.setResponseHeaders(respHeaders);
            }
            //保存缓存数据
            if (cacheEntry == null) {
                //删除无效缓存
                CacheDao db = CacheManager.INSTANCE;
                // Deletion is skipped when the request has no cache key.
                String cacheKey = apiParams.getCacheKey();
                db.getClass();
                if (cacheKey != null) {
                    db.delete("key=?", new String[]{cacheKey});
                }
            } else {
                //保存到数据库
                CacheDao db = CacheManager.INSTANCE;
                String key_ = apiParams.getCacheKey();
                db.getClass();
                // The key is taken from the request again right before the write.
                cacheEntry.setKey(key_);
                long currentTime = System.currentTimeMillis();
                // The DAO lock serialises writes. replace inserts or overwrites the row inside a
                // transaction, and an exception there is logged rather than passed to the caller.
                db.lock.lock();
                try {
                    db.database.beginTransaction();
                    db.database.replace("cache", null, CacheRecord.getContentValues(cacheEntry));
                    db.database.setTransactionSuccessful();
                } catch (Exception e) {
                    AppUtils2.logError(e);
                } finally {
                    // endTransaction runs before unlock, so the lock is held until the transaction
                    // is finished. The elapsed milliseconds are then logged.
                    db.database.endTransaction();
                    db.lock.unlock();
                    Log.v(CacheDao.TAG, (System.currentTimeMillis() - currentTime) + " replaceT");
                }
            }
        }
    }

    //创建请求，只能执行一次
    public final synchronized void execute() {
        //再次判断如果入队执行态下直接抛异常
        if (executed) throw RequestError.COMMON("Already executed!");
        //标记执行
        executed = true;
        // Reached only on the first call, since a second call throws. The raw call is kept for
        // enqueue and is replaced by ResponseCallback on each timeout retry.
        call = request.getRawCall();
    }
    public final void enqueue() {
        // call is null until execute() has run. The same ResponseCallback instance is reused for
        // its own retries.
        call.enqueue(new ResponseCallback(this));
    }
}
