/*
 * Describes one game through public fields and also carries a string list and a nested list of the
 * same type. Because hotsearch holds SearchHotGameBean items, the structure can nest.
 */
package com.melrevan.update399.bean;

import java.util.List;

public class SearchHotGameBean {
    // 推荐游戏
    public int id;
    public String title;
    public String icon;
    public String simple_name;
    public String ad_name;
    public String intro;
    public String apk_pkg;
    // 热搜列表
    public List<String> hotword;
    public List<SearchHotGameBean> hotsearch;
}
