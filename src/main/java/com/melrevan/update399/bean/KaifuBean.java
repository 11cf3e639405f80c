/*
 * Extends GameInfoBean with four parcelled fields (is_shoucang, open_time, server_name, server_id)
 * plus an int downbtnVisible that starts at 0. Its parcel layout is the full GameInfoBean block
 * followed by these four values.
 */
package com.melrevan.update399.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KaifuBean extends GameInfoBean {
    private int is_shoucang;
    private String open_time;
    private String server_name;
    private String server_id;
    private int downbtnVisible = 0;


    public int getDownbtnVisible() {
        return downbtnVisible;
    }

    public int getIs_shoucang() {
        return is_shoucang;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setDownbtnVisible(int downbtnVisible) {
        this.downbtnVisible = downbtnVisible;
    }

    public void setIs_shoucang(int is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    /**
     * Hides the base CREATOR; a parcel written by this class must be read through
     * KaifuBean.CREATOR, otherwise only a GameInfoBean is rebuilt and the four trailing values are
     * left unread.
     */
    public static Parcelable.Creator<KaifuBean> CREATOR = new Creator<KaifuBean>() {

        @Override
        public KaifuBean createFromParcel(Parcel source) {
            return new KaifuBean(source);
        }

        @Override
        public KaifuBean[] newArray(int size) {
            return new KaifuBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass block has to come first, because the constructor below reads it first via
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(this.is_shoucang);
        dest.writeString(this.open_time);
        dest.writeString(this.server_name);
        dest.writeString(this.server_id);
    }

    private KaifuBean(Parcel in) {
        // Consumes all GameInfoBean values before the four fields written after them, in the same
        // order they were written.
        super(in);
        this.is_shoucang = in.readInt();
        this.open_time = in.readString();
        this.server_name = in.readString();
        this.server_id = in.readString();
    }


}
