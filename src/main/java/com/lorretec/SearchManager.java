/*
 * Coordinates a keyword search across sources and the automatic fallback used when playback fails.
 * SearchTask hands each source's response to parseSearchResult or onSearchResult. These keep, per
 * source key, a video whose trimmed name equals the trimmed keyword, in an insertion-ordered map
 * capped at five entries, and cancel the search once the map is full. autoChange walks parses,
 * then play flags, then the collected sites, each with its own lazily created position, and hands
 * the choice to PlayChangeHandler. cancelSearch tears everything down and clears the singleton.
 * The lazies use LazyThreadSafetyMode.NONE and do no locking.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.AbsJson;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.PlayActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;

public final class SearchManager {

    public ProgressHud progressDialog;
    /**
     * Cleared by cancelSearch, so the next getInstance builds a fresh manager with new positions,
     * an empty video map and a new HUD.
     */
    public static SearchManager instance;
    public SearchTask searchTask;
    public final Lazy parseChangeStateDelegate;
    public final Lazy flagChangeStateDelegate;
    public final Lazy siteChangeStateDelegate;
    public final Lazy mainHandler;
    public final Lazy runnableQueue;
    public final Lazy videoMap;
    /**
     * While true, the next video stored dismisses the HUD and calls tryNextSource.
     */
    public boolean sourceChangePending;

    /**
     * Creates the instance on first use with no locking.
     */
    public static final SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    /**
     * The lazies run their suppliers only on first getValue; the HUD, however, is built here
     * against whatever activity is on top at construction time.
     */
    public SearchManager() {
        this.parseChangeStateDelegate = AppUtils2.lazy(LazyThreadSafetyMode.NONE, ParseChangeStateSupplier.INSTANCE);
        this.flagChangeStateDelegate = AppUtils2.lazy(LazyThreadSafetyMode.NONE, FlagChangeStateSupplier.INSTANCE);
        this.siteChangeStateDelegate = AppUtils2.lazy(LazyThreadSafetyMode.NONE, SiteChangeStateSupplier.INSTANCE);
        this.mainHandler = AppUtils2.lazy(LazyThreadSafetyMode.NONE, MainHandlerSupplier.INSTANCE);
        this.runnableQueue = AppUtils2.lazy(LazyThreadSafetyMode.NONE, RunnableQueueSupplier.INSTANCE);
        this.videoMap = AppUtils2.lazy(LazyThreadSafetyMode.NONE, VideoMapSupplier.INSTANCE);
        Activity activity = ActivityLifecycleImpl.INSTANCE.getTopActivity();
        ProgressHud hud = new ProgressHud(activity);
        hud.setStyle(HudStyle.SPIN_INDETERMINATE);
        com.kaopiz.kprogresshud.ProgressDialog dialog = hud.dialog;
        dialog.label = "\u7a0d\u7b49\u7247\u523b";
        TextView labelView = dialog.labelView;
        // The label view may not exist yet, so the label is stored on the dialog and also set on
        // the view only when it exists.
        if (labelView != null) {
            labelView.setText("\u7a0d\u7b49\u7247\u523b");
            dialog.labelView.setVisibility(View.VISIBLE);
        }
        hud.setDetailsLabel("系统正在搜索新数据");
        hud.dialog.setCancelable(true);
        // With no cancel listener, cancelling the HUD only closes it and leaves the search
        // running.
        hud.dialog.setOnCancelListener(null);
        hud.animateSpeed = 1;
        hud.dimAmount = 0.5f;
        this.progressDialog = hud;
    }

    public final LinkedList getRunnableQueue() {
        return (LinkedList) runnableQueue.getValue();
    }

    public final LinkedHashMap getVideoMap() {
        return (LinkedHashMap) videoMap.getValue();
    }

    /**
     * Parses a source's JSON with Gson into AbsJson, converts it to AbsXml and stores matches via
     * onSearchResult, then stores the filtered matches again under the same key. Any exception,
     * such as malformed JSON or a null parse, returns null. Trace with two matches A and B and a
     * map of two entries: onSearchResult stores A, then B overwrites it; this loop stores A, then
     * B again, leaving B under that source's key. With four entries, A fills the map to five, and
     * every later match only cancels the search.
     */
    public final AbsXml parseSearchResult(SourceBean source, String json, String keyword) {
        AbsXml abs;
        try {
            ProgressHud hud = this.progressDialog;

            StringBuilder label = new StringBuilder();
            label.append("已搜索站点");
            label.append("\n");
            label.append(source.getName());
            label.append(")");
            hud.setDetailsLabel(label.toString());

            AbsJson absJson = new Gson().fromJson(json, new TypeToken<AbsJson>() {}.getType());
            abs = absJson.toAbsXml();
            onSearchResult(abs, source.getKey(), keyword);

            for (Movie.Video video : (ArrayList<Movie.Video>) filterVideos(abs, keyword)) {
                // Five is the cap on distinct sources kept; once it is reached, any further match
                // cancels the running SearchTask instead of being stored.
                if (getVideoMap().size() < 5) {
                    Map videoMap = getVideoMap();

                    String key = source.getKey();
                    video.sourceKey = source.getKey();
                    videoMap.put(key, video);

                    // sourceChangePending is consumed by the first match after it is set. That
                    // match alone dismisses the HUD and triggers tryNextSource, which with the
                    // setting off drops the HUD.
                    if (this.sourceChangePending) {
                        this.sourceChangePending = false;
                        this.progressDialog.dismiss();
                        tryNextSource();
                    }
                } else {
                    SearchTask task = this.searchTask;
                    if (task != null) {
                        task.cancel();
                    }
                }
            }
        } catch (Exception unused) {
            abs = null;
        }
        return abs;
    }

    /**
     * Keeps only the videos whose trimmed name matches the trimmed keyword; a missing movie or
     * video list gives an empty list rather than null.
     */
    public static ArrayList filterVideos(AbsXml absXml, String keyword) {
        Movie movie = absXml.movie;
        if (movie != null) {
            List<Movie.Video> videoList = movie.videoList;
            if (videoList != null) {
                ArrayList arrayList = new ArrayList<>();
                for (Movie.Video video : videoList) {
                    String videoName = video.name;
                    if (matchesKeyword(StringsKt.trim(videoName).toString(), keyword != null ? StringsKt.trim(keyword).toString() : null)) {
                        arrayList.add(video);
                    }
                }
                return arrayList;
            }
        }
        return new ArrayList<>();
    }

    /**
     * An empty or null name or keyword never matches, whatever AppUtils.equal would return for
     * them.
     */
    public static boolean matchesKeyword(String name, String keyword) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(keyword)) {
            return false;
        }
        return AppUtils.equal(name, keyword);
    }

    /**
     * With the "isAutoChangeSource" setting off (the default), it tears the whole search down.
     * With it on, it queues an AutoChangeTask and polls the head of the queue, which may be an
     * older queued task. It then drops any pending main-thread callbacks so only that task runs,
     * 10 ms later.
     */
    public final void tryNextSource() {
        if (!AppUtils2.getBoolean("isAutoChangeSource", Boolean.FALSE)) {
            cancelSearch();
            return;
        }
        getRunnableQueue().add(new AutoChangeTask(this, 6));
        Object poll = getRunnableQueue().poll();
        if (poll instanceof Runnable) {
            ((Handler) mainHandler.getValue()).removeCallbacksAndMessages(null);
            ((Handler) mainHandler.getValue()).postDelayed((Runnable) poll, 10L);
        }
    }

    /**
     * Cancels the task, clears the singleton and the queue, dismisses the HUD and drops its
     * context and dialog references, and removes every pending main-thread callback; the
     * searchTask field itself is left set.
     */
    public final void cancelSearch() {
        SearchTask searchTask2 = this.searchTask;
        if (searchTask2 != null) {
            searchTask2.cancel();
        }
        searchTask2 = this.searchTask;

        if (searchTask2 != null) {
            searchTask2.cancel();
        }

        instance = null;
        getRunnableQueue().clear();

        ProgressHud hud = this.progressDialog;
        if (hud != null) {
            Dialog dialog = hud.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            hud.context = null;
            hud.dialog = null;
        }

        this.progressDialog = null;
        ((Handler) mainHandler.getValue()).removeCallbacksAndMessages(null);
    }

    /**
     * The label uses the name of the source that sourceKey names.
     */
    public final void onSearchResult(AbsXml absXml, String sourceKey, String keyword) {
        // Without a HUD the label update is skipped, but matches are still stored below.
        ProgressHud hud = this.progressDialog;
        if (hud != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("已搜索站点\n");
            SourceBean sourceBean = ApiConfig.get().getSource(sourceKey);
            stringBuilder.append(sourceBean.getName());
            stringBuilder.append(")");
            hud.setDetailsLabel(stringBuilder.toString());
        }
        Movie movie = absXml.movie;
        if (movie != null) {
            List<Movie.Video> videoList = movie.videoList;
            if (videoList != null) {
                ArrayList collection = new ArrayList<>();
                for (Movie.Video next : videoList) {
                    String name = next.name;
                    if (matchesKeyword(StringsKt.trim(name).toString(), keyword != null ? StringsKt.trim(keyword).toString() : null)) {
                        collection.add(next);
                    }
                }
                // Each match is stored under sourceKey, so a later match from the same source
                // overwrites an earlier one and the source keeps its place in the map's order.
                for (Movie.Video video : (ArrayList<Movie.Video>) collection) {
                    if (getVideoMap().size() < 5) {
                        Map videoMap = getVideoMap();

                        video.sourceKey = sourceKey;
                        videoMap.put(sourceKey, video);
                        if (this.sourceChangePending) {
                            this.sourceChangePending = false;
                            this.progressDialog.dismiss();
                            tryNextSource();
                        }
                    } else {
                        SearchTask searchTask = this.searchTask;
                        if (searchTask != null) {
                            searchTask.cancel();
                        }
                    }
                }
            }
        }
    }

    /**
     * The playing item failed: hands PlayChangeHandler the next step, in turn the next parse, the
     * next play flag of the item, the next site found; with none left, "emptyData" (search the other
     * sites) or, once they were searched, "noData": then the failing player screen, with nothing
     * left to play, closes first, so the detail screen under it is the top one PlayChangeHandler closes.
     */
    public final void autoChange() {
        // Picks the next fallback step; each call moves the stage's position forward, so repeated
        // failures walk through all steps once.
        ChangeResult result = nextChange();
        Activity top = ActivityLifecycleImpl.INSTANCE.getTopActivity();
        if ("noData".equals(result.data) && top instanceof PlayActivity) {
            top.finish();
        }
        // PlayChangeHandler receives both the switch results and the end states.
        new PlayChangeHandler(this).invoke(result);
    }

    /**
     * Each stage's position lives in its lazy state object and only grows, so every parse, flag
     * and site is offered at most once per manager. Worked example: with two parses, flags A and B
     * where A is playing, and one site, successive calls return parse 0, parse 1, flag B, then the
     * site, then the code-1 end result.
     */
    ChangeResult nextChange() {
        List<ParseBean> parses = ApiConfig.get().getParseBeanList();
        ParseChangeState parseState = (ParseChangeState) parseChangeStateDelegate.getValue();
        if (parseState.index < parses.size()) {
            ParseBean parse = parses.get(parseState.index++);
            return new ChangeResult(0, new ChangeResData(ChangeResData.PARSE_TYPE, parse), "切换解析：" + parse.getName());
        }
        VodInfo vodInfo = App.getInstance().vodInfo;
        // With no current VodInfo or no flag map the list is empty, so the flag loop, which reads
        // vodInfo.playFlag, is not entered.
        ArrayList<String> flags = vodInfo == null || vodInfo.flagUrls == null ? new ArrayList<>() : new ArrayList<>(vodInfo.flagUrls.keySet());
        FlagChangeState flagState = (FlagChangeState) flagChangeStateDelegate.getValue();
        while (flagState.index < flags.size()) {
            String flag = flags.get(flagState.index++);
            // The flag already playing is passed over but still uses up its position.
            if (!flag.equals(vodInfo.playFlag)) {
                return new ChangeResult(0, new ChangeResData(ChangeResData.FLAG_TYPE, flag), "切换播放源：" + flag);
            }
        }
        // Sites come out in map insertion order, that is, the order in which sources first
        // produced a match.
        ArrayList<Movie.Video> sites = new ArrayList<>(getVideoMap().values());
        SiteChangeState siteState = (SiteChangeState) siteChangeStateDelegate.getValue();
        if (siteState.index < sites.size()) {
            Movie.Video video = sites.get(siteState.index++);
            return new ChangeResult(0, new ChangeResData(ChangeResData.SITE_TYPE, video), "切换站点：" + ApiConfig.get().getSource(video.sourceKey).getName());
        }
        // "emptyData" when no SearchTask was ever assigned, "noData" once one was; this result
        // carries no message.
        return new ChangeResult(1, searchTask == null ? "emptyData" : "noData", null);
    }
}
