package com.github.tvbox.osc.bean;

/** The Aliyun account as the token refresh replies it: its refresh token, nickname, user id and avatar. */
public class AliBean {
    /**
     * Names follow the reply's snake_case keys. The getters keep that spelling.
     */
    private String refresh_token;
    private String nick_name;
    private String user_id;
    private String avatar;

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }
}
