package com.melrevan.update399.bean;

/**
 * One gift bag. sequence is the claimed code, empty while not claimed.
 */
public class LiBaoBean {
    private String id;
    private String title;
    private String icon;
    private String intro;
    private String content;
    private String duration;
    private String sequence;
    private int residue;
    private int total;
    private GameInfoBean game;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getContent() {
        return content;
    }

    public String getDuration() {
        return duration;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getResidue() {
        return residue;
    }

    public int getTotal() {
        return total;
    }

    public GameInfoBean getGame() {
        return game;
    }
}
