package com.lorretec;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.SourceBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The loaded config: its sites by key, in config order, and the home site. */
public class ApiConfig {
    private static volatile ApiConfig instance;

    private final LinkedHashMap<String, SourceBean> sourceBeanList = new LinkedHashMap<>();
    private final ArrayList<ParseBean> parseBeanList = new ArrayList<>();
    private final ArrayList<LiveChannelGroup> channelGroupList = new ArrayList<>();

    /** Set once the config came from the cache, so the network copy is only stored for next time. */
    public boolean isConfigLoadCache;
    /** Set once the spider jar came from the cache with the right md5. */
    public boolean isCacheReady;
    public final JarLoader jarLoader = new JarLoader();

    public static ApiConfig get() {
        // Double-checked locking; instance is volatile so another thread never sees a half-built
        // object.
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }

    public SourceBean getSource(String key) {
        return key == null ? null : sourceBeanList.get(key);
    }

    /** The spider of a type 3 site: the Spider stand-in, as the jar's code can't run here. */
    public Spider getCSP(SourceBean sourceBean) {
        // A new Spider on every call.
        return new Spider();
    }

    public List<SourceBean> getSourceBeanList() {
        // A copy, so callers may change the list without touching the config.
        return new ArrayList<>(sourceBeanList.values());
    }

    /** The home site: the config's first site; an empty bean when no config is loaded. */
    public SourceBean getHomeSourceBean() {
        // Insertion order makes the first site listed in the config the home site.
        return sourceBeanList.isEmpty() ? new SourceBean() : sourceBeanList.values().iterator().next();
    }

    public List<ParseBean> getParseBeanList() {
        // The live list, not a copy; parseJson clears and refills it on every load.
        return parseBeanList;
    }

    /** The config's live list: groups of {"group", "password", "channels": [{"name"}]}. */
    public List<LiveChannelGroup> getChannelGroupList() {
        return channelGroupList;
    }

    /** Loads the config at the address: its cached copy first, else the fetched one; then its spider jar. */
    public void loadConfig(String apiUrl, LoadCallback callback) {
        // Cleared before each load so an earlier load's cache state does not carry over.
        isConfigLoadCache = false;
        new HttpGetRequest(apiUrl).cacheMode(CachePolicy.FIRST_CACHE_THEN_REQUEST)
                .execute(new ConfigTask(this, apiUrl, apiUrl, callback, 0));
    }

    /** Makes the config's "./" paths absolute against the config's own address. */
    public String fixRelativePath(String json, String configUrl) throws IOException {
        // Everything up to and including the last '/': "dir/sub/api.json" gives "dir/sub/". With
        // no '/' the base is empty and "./" is just removed.
        String base = configUrl.substring(0, configUrl.lastIndexOf('/') + 1);
        // Only a "./" right after a quote changes, so only string values that start with it are
        // rewritten.
        return json.replace("\"./", "\"" + base);
    }

    /** Reads the config's sites and parses, then loads the spider jar it names. */
    public void parseJson(HttpResult event, String key, String proKey, LoadCallback callback) {
        JSONObject json;
        try {
            json = new JSONObject((String) event.data);
            JSONArray sites = json.optJSONArray("sites");
            JSONArray parses = json.optJSONArray("parses");
            JSONArray lives = json.optJSONArray("lives");
            // Cleared only after the document itself parsed, so a document that is not JSON keeps
            // the previous lists.
            sourceBeanList.clear();
            parseBeanList.clear();
            channelGroupList.clear();
            for (int i = 0; sites != null && i < sites.length(); i++) {
                JSONObject site = sites.getJSONObject(i);
                SourceBean bean = new SourceBean();
                // getString: a site without "key" throws and fails the whole config.
                bean.setKey(site.getString("key"));
                // The name falls back to the key, and searchable defaults to 1.
                bean.setName(site.optString("name", bean.getKey()));
                bean.setApi(site.optString("api"));
                bean.setType(site.optInt("type"));
                bean.setSearchable(site.optInt("searchable", 1));
                // A repeated key keeps the later site's data at the first one's position.
                sourceBeanList.put(bean.getKey(), bean);
            }
            for (int i = 0; parses != null && i < parses.length(); i++) {
                JSONObject parse = parses.getJSONObject(i);
                ParseBean bean = new ParseBean(parse.optString("name"), parse.optString("url"), parse.optInt("type"));
                // The first parse listed in the config is the default.
                bean.setDefault(i == 0);
                parseBeanList.add(bean);
            }
            for (int i = 0; lives != null && i < lives.length(); i++) {
                JSONObject live = lives.getJSONObject(i);
                LiveChannelGroup group = new LiveChannelGroup(live.optString("group"), live.optString("password"));
                JSONArray channels = live.optJSONArray("channels");
                for (int j = 0; channels != null && j < channels.length(); j++) {
                    group.getLiveChannels().add(channels.getJSONObject(j).optString("name"));
                }
                channelGroupList.add(group);
            }
        } catch (JSONException | ClassCastException e) {
            // Any parse failure goes to the callback and stops here, so no jar is loaded.
            AppUtils2.logError(e);
            callback.error("解析配置失败");
            return;
        }
        // Reached only after a successful parse; with no "spider" entry the load ends here.
        String spider = json.optString("spider");
        if (spider.isEmpty()) {
            callback.onSuccess();
        } else {
            loadJar(spider, callback);
        }
    }

    /** Fetches the spider jar ("address;md5;sum"), using the cached file when its md5 matches. */
    public void loadJar(String spider, LoadCallback callback) {
        // "x.jar;md5;abc" gives address "x.jar" and md5 "abc"; without ";md5;" the whole string is
        // the address.
        String[] parts = spider.split(";md5;");
        String md5 = parts.length > 1 ? parts[1].trim() : "";
        File jarFile = new File(App.getInstance().getFilesDir(), "csp.jar");
        isCacheReady = false;
        // A reload is forced when the stored jar's md5 differs from the configured one, compared
        // case-insensitively.
        new HttpGetRequest(parts[0]).cacheMode(CachePolicy.FIRST_CACHE_THEN_REQUEST)
                .execute(new JarUpdateTask(this, jarFile, !HashUtils.md5(jarFile).equalsIgnoreCase(md5), callback, md5));
    }

    /** Writes the fetched jar to the file, unless the file there already has the wanted md5. */
    public void saveJar(Response response, File jarFile, boolean forceReload) throws IOException {
        // Without forcing, an existing file is kept and the response is only closed.
        if (!forceReload && jarFile.exists()) {
            response.close();
            return;
        }
        // try-with-resources closes both streams, also when a read or write fails.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(jarFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
