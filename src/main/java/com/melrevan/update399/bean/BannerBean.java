package com.melrevan.update399.bean;

/**
 * One home banner: its image and the game (ad_id) it opens.
 */
public class BannerBean {
    private String path;
    private String ad_id;

    public String getPath() {
        return path;
    }

    public String getAd_id() {
        return ad_id;
    }
}
