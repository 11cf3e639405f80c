package com.melrevan.update399.bean;

/**
 * A section heading in a list; type 0 shows a divider above it.
 */
public class TagBean {
    private String title;
    private int type;

    public TagBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
