/*
 * Describes a keyword match with an optional GameInfoBean, and nests further SearchKeyWordsBean
 * entries through list.
 */
package com.melrevan.update399.bean;

import java.util.List;

public class SearchKeyWordsBean {
    public String id;
    public String title;
    public String highlight;
    public GameInfoBean game_info;
    /**
     * 热词联想分组
     */
    public List<SearchKeyWordsBean> list;
}
