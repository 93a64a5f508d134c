/*
 * Handles the result of an Ali token refresh request. A failed task is logged. A response without
 * status 200 or without a refresh token clears the stored token, its update time and the user
 * bean. On success, it stores the new token and bean in config, a cache file and package
 * preferences, then posts event 26 so listeners such as AliLoginDialog reload.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.AliBean;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public final class AliTokenRefreshCallback extends AsyncResultHandler {
    @Override // com.lorretec.AsyncResultHandler
    public final void onRefreshFinish(HttpResult taskItem) {
        // This logs the task's error and clears tokenRefreshing, as the success path also does first.
        AppUtils2.logError(taskItem.throwable);
        MiscUtils.tokenRefreshing = false;
    }

    @Override // com.lorretec.AsyncResultHandler
    public final void onRefreshSuccess(HttpResult taskItem) {
        MiscUtils.tokenRefreshing = false;
        // code starts at 1, so a null task or response (read as -1) and any status other than 200
        // all take the failure path.
        int code = 1;
        if (taskItem != null) {
            Response response = taskItem.rawResponse;
            if ((response == null ? -1 : response.code()) == 200) {
                code = 0;
            }
        }
        if (code != 0) {
            ToastUtils.show("token错误，请重新输入");
            // Resetting all three keys together keeps the token, its timestamp and the cached user
            // bean consistent.
            AppUtils2.putString("ali_token", "");
            AppUtils2.putLong("ali_token_update_time", 0L);
            AppUtils2.putString("ali_user_bean", "");
            return;
        }
        // The response body in taskItem.data is parsed as JSON into an AliBean; a null bean counts
        // as a missing refresh token.
        AliBean aliBean = JsonUtils.fromJson((String) taskItem.data, AliBean.class);
        String str = null;
        if (aliBean != null) {
            str = aliBean.getRefresh_token();
        }
        if (str == null || str.length() == 0) {
            ToastUtils.show("没有获取到最新的tk");
            AppUtils2.putString("ali_token", "");
            AppUtils2.putLong("ali_token_update_time", 0L);
            AppUtils2.putString("ali_user_bean", "");
            return;
        }
        ToastUtils.show("token已刷新");
        AppUtils2.putString("ali_token", aliBean != null ? aliBean.getRefresh_token() : null);
        // The bean is also written as JSON to the cache file AliAccount returns, alongside the
        // config entries.
        FileHelper.writeText(AliAccount.getAliCachePath(), JsonUtils.toJson(aliBean));
        AppUtils2.putLong("ali_token_update_time", System.currentTimeMillis());
        AppUtils2.putObject(aliBean, "ali_user_bean");
        // The event is posted after the config is updated, so handlers that call
        // AliAccount.getAliBean see the new data.
        EventBus.getDefault().post(new EventMessage(26));
        // This also writes the token into the default shared preferences name for the package, for
        // example "com.example.app_preferences", under PublicRefreshToken.
        PreferenceStore.of(AppUtils.getApplication().getPackageName() + "_preferences").put("PublicRefreshToken", aliBean == null ? null : aliBean.getRefresh_token());
    }
}
