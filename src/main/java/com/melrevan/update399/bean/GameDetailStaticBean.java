/*
 * Game-detail fields layered on top of GameInfoBean, with parcelling chained through the parent.
 * writeToParcel writes the parent's fields first and then this class's fields in a fixed order.
 * The constructor calls super(source) first and then reads back in the same order, so both sides
 * stay aligned in the stream. A new parcelled field must be added at the same position in both
 * methods. sys_require takes no part in this.
 */
package com.melrevan.update399.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 游戏详情静态内容
 */
public class GameDetailStaticBean extends GameInfoBean {

    private String announcement;
    private int announce_status;
    private int kefu_status;
    private List<String> crackInfo;

    /**
     * 开发者
     */
    private String developers;
    private String lock;

    /**
     * Its own CREATOR makes unparcelling through this class produce a GameDetailStaticBean with
     * all the extra fields, not just the parent's.
     */
    public static final Parcelable.Creator<GameDetailStaticBean> CREATOR = new Parcelable.Creator<GameDetailStaticBean>() {
        @Override
        public GameDetailStaticBean createFromParcel(Parcel source) {
            return new GameDetailStaticBean(source);
        }

        @Override
        public GameDetailStaticBean[] newArray(int size) {
            return new GameDetailStaticBean[size];
        }
    };
    /**
     * 截图
     */
    private List<String> screencap;

    /**
     * 是否隐藏开服表
     */
    private int kaifu_hide;

    private List<String> rebate;


    /**
     * 标签
     */
    private List<String> tag;
    /**
     * 类型
     */
    private List<String> game_tag;
    /**
     * 是否隐藏礼包
     */
    private int libao_hide;
    private List<GameServiceBean> service;
    /**
     * 分享地址
     */
    private String h5share_link;
 /**
     * 系统要求（不写入Parcel）
     */
    private Object sys_require;

    public Object getSys_require() {
        return sys_require;
    }

    public void setSys_require(Object sys_require) {
        this.sys_require = sys_require;
    }
    /**
     * super(source) has to consume the parent's fields first; reading this class's fields before
     * it would misalign every value.
     */
    protected GameDetailStaticBean(Parcel source) {
        super(source);
        announcement = source.readString();
        announce_status = source.readInt();
        kefu_status = source.readInt();
        // Paired with writeStringList. A null list is written as a negative length and read back
        // as null, not as an empty list.
        crackInfo = source.createStringArrayList();
        // developers and lock sit between crackInfo and screencap on both the read and write
        // sides.
        developers = source.readString();
        lock = source.readString();
        screencap = source.createStringArrayList();
        kaifu_hide = source.readInt();
        rebate = source.createStringArrayList();
        tag = source.createStringArrayList();
        game_tag = source.createStringArrayList();
        libao_hide = source.readInt();
        // Paired with writeTypedList below; the elements are rebuilt through GameServiceBean's
        // CREATOR.
        service = source.createTypedArrayList(GameServiceBean.CREATOR);
        // Read last because it is written last.
        h5share_link = source.readString();
    }

    public int getAnnounce_status() {
        return announce_status;
    }

    public void setAnnounce_status(int announce_status) {
        this.announce_status = announce_status;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getKefu_status() {
        return kefu_status;
    }

    public void setKefu_status(int kefu_status) {
        this.kefu_status = kefu_status;
    }

    public List<String> getCrackInfo() {
        return crackInfo;
    }

    public void setCrackInfo(List<String> crackInfo) {
        this.crackInfo = crackInfo;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public List<String> getScreencap() {
        return screencap;
    }

    public void setScreencap(List<String> screencap) {
        this.screencap = screencap;
    }

    public int getKaifu_hide() {
        return kaifu_hide;
    }

    public void setKaifu_hide(int kaifu_hide) {
        this.kaifu_hide = kaifu_hide;
    }

    public List<String> getRebate() {
        return rebate;
    }

    public void setRebate(List<String> rebate) {
        this.rebate = rebate;
    }


    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<String> getGame_tag() {
        return game_tag;
    }

    public void setGame_tag(List<String> game_tag) {
        this.game_tag = game_tag;
    }

    public int getLibao_hide() {
        return libao_hide;
    }

    public void setLibao_hide(int libao_hide) {
        this.libao_hide = libao_hide;
    }

    public List<GameServiceBean> getService() {
        return service;
    }

    public void setService(List<GameServiceBean> service) {
        this.service = service;
    }

    public String getH5share_link() {
        return h5share_link;
    }

    public void setH5share_link(String h5share_link) {
        this.h5share_link = h5share_link;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, matching super(source) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.announcement);
        dest.writeInt(this.announce_status);
        dest.writeInt(this.kefu_status);
        dest.writeStringList(this.crackInfo);
        dest.writeString(this.developers);
        dest.writeString(this.lock);
        dest.writeStringList(this.screencap);
        dest.writeInt(this.kaifu_hide);
        dest.writeStringList(this.rebate);
        dest.writeStringList(this.tag);
        dest.writeStringList(this.game_tag);
        dest.writeInt(this.libao_hide);
        // A null list comes back as null through createTypedArrayList.
        dest.writeTypedList(this.service);
        dest.writeString(this.h5share_link);
    }
}
