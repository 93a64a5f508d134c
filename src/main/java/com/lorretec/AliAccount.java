package com.lorretec;

import com.github.tvbox.osc.bean.AliBean;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** The Aliyun account: the stored user bean, its cache file, the login-pending flag and the token refresh. */
public final class AliAccount {
    /** The setting holding the token refresh address, and its default. */
    public static final String REFRESH_URL_KEY = "ali_refresh_url";
    public static final String DEFAULT_REFRESH_URL = "https://auth.aliyundrive.com/v2/account/token";
    public static volatile boolean loginPending;

    private AliAccount() {
    }

    /** The bean stored under "ali_user_bean", or null when none is. */
    public static AliBean getAliBean() {
        return JsonUtils.fromJson(AppUtils2.getConfigString("ali_user_bean", ""), AliBean.class);
    }

    public static String getAliCachePath() {
        // A fixed name in the app's cache directory, the same path on every call.
        return new File(AppUtils.getApplication().getCacheDir(), "aliyun_user.json").getAbsolutePath();
    }

    public static void setLoginPending(boolean pending) {
        loginPending = pending;
    }

    /** Posts the token to the refresh address; AliTokenRefreshCallback takes the reply. */
    public static void refreshToken(String token) {
        // LinkedHashMap keeps refresh_token before grant_type in the posted JSON.
        Map<String, String> body = new LinkedHashMap<>();
        body.put("refresh_token", token);
        body.put("grant_type", "refresh_token");
        // Raised before the request is sent, so the flag is already set when
        // AliTokenRefreshCallback runs.
        MiscUtils.tokenRefreshing = true;
        new HttpPostRequest(AppUtils2.getConfigString(REFRESH_URL_KEY, DEFAULT_REFRESH_URL), JsonUtils.toJson(body))
                .execute(new AliTokenRefreshCallback());
    }
}
