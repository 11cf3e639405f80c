package com.melrevan.bean;

/**
 * WeChat's sns/oauth2/access_token reply.
 */
public class AccessTokenJsonbean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
