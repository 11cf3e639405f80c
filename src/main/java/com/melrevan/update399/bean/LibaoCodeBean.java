/*
 * Holds one code record: an int id, libao_id, ll_time and ll_user, plus the strings ll_value and
 * status. It is a plain getter/setter holder that is not Parcelable, so it cannot be put into an
 * Intent or Bundle as a Parcelable. The int fields read 0 and the strings null until set.
 */
package com.melrevan.update399.bean;

public class LibaoCodeBean {
    private int id;
    private int libao_id;
    private int ll_time;
    private int ll_user;
    private String ll_value;
    private String status;

    public int getId() {
        return id;
    }

    public int getLibao_id() {
        return libao_id;
    }

    public int getLl_time() {
        return ll_time;
    }

    public int getLl_user() {
        return ll_user;
    }

    public String getLl_value() {
        return ll_value;
    }

    public String getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLibao_id(int libao_id) {
        this.libao_id = libao_id;
    }

    public void setLl_time(int ll_time) {
        this.ll_time = ll_time;
    }

    public void setLl_user(int ll_user) {
        this.ll_user = ll_user;
    }

    public void setLl_value(String ll_value) {
        this.ll_value = ll_value;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
