package com.melrevan.update399.http.bean;

/**
 * The "public_response" object of every gateway answer: 20000 is success, anything else a failure.
 */
public class ResultBean {
    private int code;

    public int getCode() {
        return code;
    }
}
