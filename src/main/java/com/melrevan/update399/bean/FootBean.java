/*
 * Holds footer text, which shows the loading message until setInfo replaces it.
 */
package com.melrevan.update399.bean;

public class FootBean {
    private String info = "加载中~";

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
