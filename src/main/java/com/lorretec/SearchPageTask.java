package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The search panel's search: asks every searchable JSON source (types 1 and 4) for the keyword as
 * SearchTask does (their first page), adds each source's matches to the panel's grid, and ends the
 * loading when all have answered.
 */
public final class SearchPageTask {
    public final SearchPanel panel;
    private int generation;
    private int pending;

    public SearchPageTask(SearchPanel panel) {
        this.panel = panel;
    }

    public void search(int page, String keyword) {
        int current = ++generation;
        pending = 0;
        for (Object key : AppUtils.getSearchableSourceMap().keySet()) {
            SourceBean bean = ApiConfig.get().getSource((String) key);
            if (bean == null || (bean.getType() != 1 && bean.getType() != 4)) {
                continue;
            }
            RequestParams request = new HttpGetRequest(bean.getApi()).params("wd", keyword).params("ac", "detail");
            if (bean.getType() == 4) {
                request.params("quick", "false");
            }
            pending++;
            request.tag("search").execute(new AppUtils() {
                @Override
                public Object parseResponse(Response response) throws Exception {
                    return response.body().string();
                }

                @Override
                public void handleSuccess(TaskItem event) {
                    if (current == generation) {
                        panel.resultAdapter.addData(parse(bean, (String) event.data));
                        answered();
                    }
                }

                @Override
                public void onEvent(TaskItem event) {
                    super.onEvent(event);
                    if (current == generation) {
                        answered();
                    }
                }
            });
        }
        if (pending == 0) {
            answered();
        }
    }

    /** The items of a source's JSON result list; an unreadable result gives none. */
    static ArrayList<VodInfo> parse(SourceBean bean, String json) {
        ArrayList<VodInfo> items = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(json).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject vod = list.getJSONObject(i);
                VodInfo info = new VodInfo();
                info.id = vod.optString("vod_id");
                info.name = vod.optString("vod_name");
                info.pic = vod.optString("vod_pic");
                info.note = vod.optString("vod_remarks");
                info.sourceKey = bean.getKey();
                info.sourceName = bean.getName();
                items.add(info);
            }
        } catch (Exception e) {
            AppUtils2.logError(e);
        }
        return items;
    }

    private void answered() {
        if (--pending > 0) {
            return;
        }
        panel.searching = false;
        panel.loadingView.setVisibility(View.GONE);
        panel.emptyView.setVisibility(panel.resultAdapter.data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
