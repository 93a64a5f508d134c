/*
 * Sends HttpGetRequest calls to a local MockWebServer and checks, through the events the Http
 * callback records, when replies come from network or cache, how HTTP errors and timeouts are
 * reported, that a CacheableStringRequest runs once, and what ConfigTask puts in a
 * ResultViewModel. Each request is awaited before the next, so queued replies are used in queue
 * order.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    /**
     * JUnit makes a new instance per test, so each test has its own server and reply queue.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Blocks until at least one event has arrived, then returns all recorded events joined by
     * commas.
     */
    private String get(String path) throws Exception {
        Http callback = new Http();
        new HttpGetRequest(server.url(path).toString()).execute(callback);
        Http.await(() -> !callback.events.isEmpty());
        return String.join(",", callback.events);
    }

    private void reply(String body, String... headers) {
        MockResponse response = new MockResponse().setBody(body);
        for (int i = 0; i < headers.length; i += 2) response.setHeader(headers[i], headers[i + 1]);
        server.enqueue(response);
    }

    @Test
    public void cacheRulesFollowTheResponseHeaders() throws Exception {
        String past = "Thu, 01 Jan 2015 00:00:00 GMT";
        reply("a1", "Cache-Control", "no-cache");
        reply("a2");
        reply("b1", "Cache-Control", "public, no-store");
        reply("b2");
        reply("c1", "Cache-Control", "max-age=60", "Expires", past);
        reply("d1", "Expires", past, "ETag", "\"v1\"");
        server.enqueue(new MockResponse().setResponseCode(304));
        server.enqueue(new MockResponse().setResponseCode(304));
        // no-cache and no-store send both /a and both /b fetches to the network; max-age=60
        // outranks the past Expires, so the second /c is cached; stale /d is revalidated with its
        // ETag and the 304 serves d1; the 304 for /e has nothing cached, hence CacheError.
        String got = get("/a") + " " + get("/a") + " " + get("/b") + " " + get("/b") + " " + get("/c") + " " + get("/c")
                + " " + get("/d") + " " + get("/d") + " " + get("/e");
        assertEquals("net:a1 net:a2 net:b1 net:b2 net:c1 cache:c1 net:d1 cache:d1 error:CacheError", got);
        // Six requests come before the /d revalidation, because the second /c get never reaches
        // the server.
        for (int i = 0; i < 6; i++) server.takeRequest();
        assertEquals("\"v1\"", server.takeRequest().getHeader("If-None-Match"));
    }

    @Test
    public void errorsAndRetries() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(503));
        for (int i = 0; i < 4; i++) server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        OkHttpClient client = HttpRequest.client;
        // A 200 ms read timeout makes each unanswered request fail quickly; the finally restores
        // the shared static client for the other tests.
        HttpRequest.client = client.newBuilder().readTimeout(200, TimeUnit.MILLISECONDS).build();
        try {
            assertEquals("error:RequestError error:RequestError error:SocketTimeoutException",
                    get("/404") + " " + get("/503") + " " + get("/slow"));
        } finally {
            HttpRequest.client = client;
        }
        assertEquals(6, server.getRequestCount());
        HttpGetRequest request = new HttpGetRequest(server.url("/once").toString());
        CacheableStringRequest task = new CacheableStringRequest(request);
        task.execute();
        assertThrows(RequestError.class, task::execute);
    }

    @Test
    public void detailJsonGetsItsKeysOrNull() throws Exception {
        reply("{\"url\":\"u\"}");
        reply("{\"flag\":\"own\"}");
        reply("not json");
        server.enqueue(new MockResponse().setResponseCode(500));
        ResultViewModel model = new ResultViewModel();
        String[] got = new String[4];
        for (int i = 0; i < 4; i++) {
            // Resetting to an empty object before each run lets the await tell the new result,
            // null or non-empty, from the old one.
            model.result.setValue(new JSONObject());
            new HttpGetRequest(server.url("/play").toString()).execute(new ConfigTask(model, "site", "pro", "f", 1));
            Http.await(() -> model.result.getValue() == null || model.result.getValue().length() > 0);
            JSONObject obj = model.result.getValue();
            got[i] = obj == null ? null : obj.optString("key") + obj.optString("proKey") + obj.optString("flag");
        }
        // A reply with url gets key, proKey and flag from the task's arguments, "site", "pro" and
        // "f"; a reply with its own flag keeps it; non-JSON text and a 500 give null.
        assertEquals(Arrays.asList("siteprof", "siteproown", null, null), Arrays.asList(got));
    }
}
