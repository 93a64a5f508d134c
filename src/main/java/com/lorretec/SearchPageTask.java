/*
 * Each search raises generation and resets pending. It then sends one GET per qualifying source,
 * tagged "search" with wd set to the keyword, and counts each in pending. Answers from an older
 * generation are dropped, so stale results never reach the grid or close a newer search's loading.
 * answered() counts pending down and, at the last answer, hides the loading view and shows the
 * empty view if the grid has no items.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.AbsJson;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.PlayActivity;
import com.google.gson.Gson;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.Collection;

import okhttp3.Response;

/**
 * The search panel's search: asks every searchable XML or JSON source (types 0, 1 and 4) for the
 * keyword as SearchTask does (their first page), adds each source's matches to the panel's grid, and
 * ends the loading when all have answered.
 */
public final class SearchPageTask {
    public final SearchPanel panel;
    private int generation;
    private int pending;

    public SearchPageTask(SearchPanel panel) {
        this.panel = panel;
    }

    public void search(int page, String keyword) {
        // current is captured by this search's callbacks; a later search raises generation, so
        // these callbacks then fail the equality check.
        int current = ++generation;
        pending = 0;
        for (Object key : AppUtils.getSearchableSourceMap().keySet()) {
            SourceBean bean = ApiConfig.get().getSource((String) key);
            if (bean == null || (bean.getType() != 0 && bean.getType() != 1 && bean.getType() != 4)) {
                continue;
            }
            HttpRequest request = new HttpGetRequest(bean.getApi()).params("wd", keyword);
            // Non-XML sources, types 1 and 4, ask for details; type 4 also sets quick to false.
            if (bean.getType() != 0) {
                request.params("ac", "detail");
            }
            if (bean.getType() == 4) {
                request.params("quick", "false");
            }
            // One pending answer per request sent.
            pending++;
            request.tag("search").execute(new AppUtils() {
                @Override
                public Object parseResponse(Response response) throws Exception {
                    return response.body().string();
                }

                @Override
                public void handleSuccess(HttpResult event) {
                    // A stale answer is ignored entirely, including its pending count, since
                    // pending was reset for the newer search.
                    if (current == generation) {
                        panel.resultAdapter.addData(parse(bean, (String) event.data));
                        answered();
                    }
                }

                @Override
                public void onError(HttpResult event) {
                    // Keeps the base error handling, then counts the failed source as answered, so
                    // one failing source doesn't hold the loading open.
                    super.onError(event);
                    if (current == generation) {
                        answered();
                    }
                }
            });
        }
        // With no qualifying source, answered() takes pending from 0 to -1, which still ends the
        // loading and shows the empty view when the grid is empty.
        if (pending == 0) {
            answered();
        }
    }

    /** The playable items (flags and episodes) of a source's result list, XML for type 0 and JSON otherwise; an unreadable result gives none. */
    static ArrayList<VodInfo> parse(SourceBean bean, String body) {
        ArrayList<VodInfo> items = new ArrayList<>();
        try {
            // Type 0 bodies are XML, with empty year and state tags filled with 0 before XStream
            // reads them. Other types go through Gson into AbsJson, then into the same AbsXml
            // shape.
            AbsXml result = bean.getType() == 0 ? (AbsXml) xstream().fromXML(body.replace("<year></year>", "<year>0</year>")
                    .replace("<state></state>", "<state>0</state>")) : new Gson().fromJson(body, AbsJson.class).toAbsXml();
            for (Movie.Video video : result.movie.videoList) {
                // The video is stamped with its source key before siteItem builds the VodInfo from
                // it; pic and note are copied afterwards.
                video.sourceKey = bean.getKey();
                VodInfo info = PlayActivity.siteItem(video);
                info.pic = video.pic;
                info.note = video.note;
                items.add(info);
            }
        } catch (Exception e) {
            // Any failure, including a null movie or list, returns the items gathered so far; a
            // failure midway through the loop keeps the earlier items.
            AppUtils2.logError(e);
        }
        return items;
    }

    /** Reads XML results as SourceFetchTask does: only the AbsXml bean types, unknown tags skipped. */
    private static XStream xstream() {
        XStream xstream = new XStream(new DomDriver());
        // Denies every type first, then allows back only null, primitives, String, collections and
        // the bean package below.
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.allowTypes(new Class[]{String.class});
        xstream.allowTypeHierarchy(Collection.class);
        xstream.allowTypesByWildcard(new String[]{AbsXml.class.getPackage().getName() + ".**"});
        xstream.processAnnotations(AbsXml.class);
        xstream.ignoreUnknownElements();
        return xstream;
    }

    private void answered() {
        // Returns while other sources are still pending.
        if (--pending > 0) {
            return;
        }
        panel.searching = false;
        panel.loadingView.setVisibility(View.GONE);
        panel.emptyView.setVisibility(panel.resultAdapter.data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
