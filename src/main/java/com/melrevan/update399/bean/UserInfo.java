package com.melrevan.update399.bean;

/**
 * The signed-in user as the gateway returns it (login, register, SMS and password replies; in the
 * SMS reply id is the SMS record id).
 */
public class UserInfo {
    private String uid;
    private String id;
    private String mobile;
    private String username;
    private String is_sdk;
    private String avatar;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getIs_sdk() {
        return is_sdk;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
