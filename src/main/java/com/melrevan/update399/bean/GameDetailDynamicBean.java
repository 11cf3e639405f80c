/*
 * Parcelable holder for per-game detail values. The Parcel constructor reads exactly what
 * writeToParcel writes, in the same order: three ints, a string, then a list. Any new parcelled
 * field must be added at the same position in both. is_booking is not written, so after a round
 * trip through a Parcel it reads as 0.
 */
package com.melrevan.update399.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 游戏详情动态内容
 */
public class GameDetailDynamicBean implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, and it delegates to
     * the Parcel constructor.
     */
    public static final Creator<GameDetailDynamicBean> CREATOR = new Creator<GameDetailDynamicBean>() {
        @Override
        public GameDetailDynamicBean createFromParcel(Parcel source) {
            return new GameDetailDynamicBean(source);
        }

        @Override
        public GameDetailDynamicBean[] newArray(int size) {
            return new GameDetailDynamicBean[size];
        }
    };

    private int is_shoucang;
    private int comment_count;
    private int libao;
    private String feats_msg;
    private List<KaifuBean> kaifu;


    /**
     * 是否预约（不写入Parcel）
     */
    private int is_booking;

    /**
     * The field order must match writeToParcel exactly, or every later value is read from the
     * wrong offset.
     */
    public GameDetailDynamicBean(Parcel source) {
        is_shoucang = source.readInt();
        comment_count = source.readInt();
        libao = source.readInt();
        feats_msg = source.readString();
        // KaifuBean's class loader lets the list elements written by writeList below be resolved
        // when they are read back.
        kaifu = source.readArrayList(KaifuBean.class.getClassLoader());
    }

    public int getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(int is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getLibao() {
        return libao;
    }

    public void setLibao(int libao) {
        this.libao = libao;
    }

    public String getFeats_msg() {
        return feats_msg;
    }

    public void setFeats_msg(String feats_msg) {
        this.feats_msg = feats_msg;
    }

    public List<KaifuBean> getKaifu() {
        return kaifu;
    }

    public void setKaifu(List<KaifuBean> kaifu) {
        this.kaifu = kaifu;
    }

    public int getIs_booking() {
        return is_booking;
    }

    public void setIs_booking(int is_booking) {
        this.is_booking = is_booking;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_shoucang);
        dest.writeInt(this.comment_count);
        dest.writeInt(this.libao);
        dest.writeString(this.feats_msg);
        // writeList writes each element by its runtime type, so the elements must be types that
        // Parcel can write.
        dest.writeList(this.kaifu);
    }
}
