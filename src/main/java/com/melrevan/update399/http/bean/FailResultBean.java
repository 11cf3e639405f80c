package com.melrevan.update399.http.bean;

/**
 * The payload of a failed gateway answer; sub_msg is the message shown to the user.
 */
public class FailResultBean {
    private String sub_msg;

    public String getSub_msg() {
        return sub_msg;
    }
}
