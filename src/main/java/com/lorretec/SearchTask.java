/*
 * Background task that searches the given source keys in list order, sending each request
 * according to the source's type. Types 0, 1 and 4 send a GET tagged "search", with a
 * SourceFetchTask callback that takes the response later. Type 3 calls the spider's searchContent
 * in the loop and parses its result at once. Other types are skipped. The five-entry check runs
 * before each source, so responses still in flight can arrive after the loop has finished.
 */
package com.lorretec;

import android.text.TextUtils;

import com.github.tvbox.osc.bean.SourceBean;

import java.util.ArrayList;

// Searches the given source keys one by one until five matching videos are collected.
public final class SearchTask extends BackgroundTask {
    public final ArrayList sourceKeys;
    public final SearchManager manager;
    public final String keyword;

    public SearchTask(ArrayList sourceKeys, SearchManager manager, String keyword) {
        this.sourceKeys = sourceKeys;
        this.manager = manager;
        this.keyword = keyword;
    }

    @Override
    public final Object doInBackground() {
        for (Object obj : sourceKeys) {
            String sourceKey = (String) obj;
            // A full map cancels the manager's current task and stops sending requests for the
            // remaining keys.
            if (manager.getVideoMap().size() >= 5) {
                BackgroundTask task = manager.searchTask;
                if (task != null) {
                    task.cancel();
                }
                return null;
            }
            SourceBean next = ApiConfig.get().getSource(sourceKey);
            switch (next.getType()) {
                case 0:
                case 1:
                    // Always sends wd with the keyword; for type 1 a second pair ac=detail is
                    // added, while for type 0 that second params call receives a null name and
                    // value.
                    HttpGetRequest params = (HttpGetRequest) ((HttpGetRequest) new HttpGetRequest(next.getApi()).params("wd", keyword, new boolean[0])).params(next.getType() == 1 ? "ac" : null, next.getType() == 1 ? "detail" : null, new boolean[0]);
                    params = (HttpGetRequest) params.tag("search");
                    params.execute(new SourceFetchTask(next, manager, keyword));
                    break;
                case 3:
                    try {
                        // An empty or failing spider result is still passed on with an empty JSON
                        // string, so the HUD label is updated for that site and the search moves
                        // on.
                        String searchContent = ApiConfig.get().getCSP(next).searchContent(keyword, false);
                        if (!TextUtils.isEmpty(searchContent)) {
                            manager.parseSearchResult(next, searchContent, keyword);
                            break;
                        }
                        SearchManager searchManager = manager;
                        String str = keyword;
                        searchManager.parseSearchResult(next, "", str);
                        break;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        SearchManager searchManager2 = manager;
                        String str2 = keyword;
                        searchManager2.parseSearchResult(next, "", str2);
                        break;
                    }
                case 4:
                    // Type 4 sources also get ac=detail and quick=false, and their callback is
                    // built with the constructor that takes the manager first.
                    HttpGetRequest params2 = (HttpGetRequest) ((HttpGetRequest) ((HttpGetRequest) new HttpGetRequest(next.getApi()).params("wd", keyword, new boolean[0])).params("ac", "detail", new boolean[0])).params("quick", "false", new boolean[0]);
                    params2 = (HttpGetRequest) params2.tag("search");
                    params2.execute(new SourceFetchTask(manager, next, keyword));
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Nothing runs after the loop; all results reach the manager directly from the requests and
     * parse calls.
     */
    @Override
    public final void onPostExecute(Object obj) {
    }
}
