package com.lorretec;

import com.github.tvbox.osc.bean.AliBean;

import okhttp3.Response;

public final class AliTokenRefreshCallback extends AsyncResultHandler {
    @Override // com.lorretec.AsyncResultHandler
    public final void onRefreshFinish(TaskItem taskItem) {
        // This logs the task's error and clears sReady, as the success path also does first.
        TaskExecutor.logError(taskItem.error);
        boolean ready = ClickThrottle.sReady;
        ClickThrottle.sReady = false;
    }

    @Override // com.lorretec.AsyncResultHandler
    public final void onRefreshSuccess(TaskItem taskItem) {
        ClickThrottle.sReady = false;
        // Only HTTP 200 counts as success. A null task or a null response is treated as code -1
        // and fails.
        int code = 1;
        if (taskItem != null) {
            Response response = taskItem.rawResponse;
            if ((response == null ? -1 : response.code()) == 200) {
                code = 0;
            }
        }
        // On failure, the token, its update time and the user bean are all reset together.
        if (code != 0) {
            Toaster.show("token错误，请重新输入");
            TaskExecutor.putString("ali_token", "");
            TaskExecutor.putLong("ali_token_update_time", 0L);
            TaskExecutor.putString("ali_user_bean", "");
            return;
        }
        AliBean aliBean = (AliBean) JsonUtils.fromJson((String) taskItem.body, AliBean.class);
        String str = null;
        if (aliBean != null) {
            str = aliBean.getRefresh_token();
        }
        // A 200 reply without a refresh token is handled like a failure and clears the same three
        // keys.
        if (str == null || str.length() == 0) {
            Toaster.show("没有获取到最新的tk");
            TaskExecutor.putString("ali_token", "");
            TaskExecutor.putLong("ali_token_update_time", 0L);
            TaskExecutor.putString("ali_user_bean", "");
            return;
        }
        // Storage and the cache file are written before event 26 is posted, so its handlers run
        // after the new values are saved.
        Toaster.show("token已刷新");
        TaskExecutor.putString("ali_token", aliBean != null ? aliBean.getRefresh_token() : null);
        FileHelper.writeText(AppContextProvider.getAliCachePath(), JsonUtils.toJson(aliBean));
        TaskExecutor.putLong("ali_token_update_time", System.currentTimeMillis());
        TaskExecutor.putObject(aliBean, "ali_user_bean");
        EventHub.getDefault().post(new EventMessage(26));
        // The token is also kept as PublicRefreshToken in the package's default preferences file,
        // named "<package>_preferences".
        PreferenceStore.of(AppContext.getApplication().getPackageName() + "_preferences").put("PublicRefreshToken", aliBean == null ? null : aliBean.getRefresh_token());
    }
}
