/*
 * Holds one game's listing data as plain getter/setter state and lets it move between Android
 * components as a Parcelable: string ids and titles, download links, size and version values,
 * recommender details, a rating, timestamps and a string list. writeToParcel flattens every field
 * in a fixed sequence, and the Parcel constructor reads them back in exactly that sequence.
 * CREATOR is the entry point the framework calls to rebuild a single instance or allocate an
 * array. Subclasses extend the stream by calling the superclass writer and constructor first and
 * then appending their own fields.
 */
package com.melrevan.update399.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Most fields are Strings that stay null until set, and the primitives start at 0.
 */
public class GameInfoBean implements Parcelable {
    private String id;
    private String class_id;
    private String second_id;

    private int size_compare;
    private String size_compare_tips;

    private int down_total;
    private String class_type;
    private String second_type;
    /**
     * versionCode is the only long, so it travels through writeLong/readLong; using the int calls
     * instead would shift every later read by four bytes.
     */
    private long versionCode;
    private int src_type;
    private String title;
    private String intro;// 游戏简介
    private String localdownloadUrl;// 本地下载链接
    private String backupUrl;// 备份下载链接
    private String size;
    private String version;
    private String simple_name;
    private String icon;// 游戏图标
    private String banner;// 轮播图地址
    private String commender;// 推荐人
    private String commender_avatar;
    private String commender_tag;
    private String commender_content;

    /**
     * rating is the only float and takes a writeFloat/readFloat slot in the parcel.
     */
    private float rating;// 评分
    private String apk_pkg;
    private String date;
    private int orignal;
    private int up_time;
    private String add_time;
    private String login_time;
    private int libao;
    /**
     * Held by reference: setSxbiao stores the caller's list and getSxbiao hands back that same
     * list, so a change made through either side is seen by the other.
     */
    private List<String> sxbiao;


    /**
     * The no-arg constructor leaves every field at its Java default, so outside parcel rebuilding
     * the setters are the only way to fill a bean.
     */
    public GameInfoBean() {
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getApk_pkg() {
        return apk_pkg;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public String getBanner() {
        return banner;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getCommender() {
        return commender;
    }

    public String getCommender_avatar() {
        return commender_avatar;
    }

    public String getCommender_content() {
        return commender_content;
    }

    public String getCommender_tag() {
        return commender_tag;
    }

    public String getDate() {
        return date;
    }

    public int getDown_total() {
        return down_total;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getLibao() {
        return libao;
    }

    public String getLocaldownloadUrl() {
        return localdownloadUrl;
    }

    public String getLogin_time() {
        return login_time;
    }

    public int getOrignal() {
        return orignal;
    }

    public float getRating() {
        return rating;
    }

    public String getSecond_id() {
        return second_id;
    }

    public String getSecond_type() {
        return second_type;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public String getSize() {
        return size;
    }

    public int getSize_compare() {
        return size_compare;
    }

    public String getSize_compare_tips() {
        return size_compare_tips;
    }

    public int getSrc_type() {
        return src_type;
    }

    public List<String> getSxbiao() {
        return sxbiao;
    }

    public String getTitle() {
        return title;
    }

    public int getUp_time() {
        return up_time;
    }

    public String getVersion() {
        return version;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setApk_pkg(String apk_pkg) {
        this.apk_pkg = apk_pkg;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public void setCommender(String commender) {
        this.commender = commender;
    }

    public void setCommender_avatar(String commender_avatar) {
        this.commender_avatar = commender_avatar;
    }

    public void setCommender_content(String commender_content) {
        this.commender_content = commender_content;
    }

    public void setCommender_tag(String commender_tag) {
        this.commender_tag = commender_tag;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDown_total(int down_total) {
        this.down_total = down_total;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLibao(int libao) {
        this.libao = libao;
    }

    public void setLocaldownloadUrl(String localdownloadUrl) {
        this.localdownloadUrl = localdownloadUrl;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public void setOrignal(int orignal) {
        this.orignal = orignal;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setSecond_id(String second_id) {
        this.second_id = second_id;
    }

    public void setSecond_type(String second_type) {
        this.second_type = second_type;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSize_compare(int size_compare) {
        this.size_compare = size_compare;
    }

    public void setSize_compare_tips(String size_compare_tips) {
        this.size_compare_tips = size_compare_tips;
    }

    public void setSrc_type(int src_type) {
        this.src_type = src_type;
    }

    public void setSxbiao(List<String> sxbiao) {
        this.sxbiao = sxbiao;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUp_time(int up_time) {
        this.up_time = up_time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * The Android Parcelable machinery looks for a public static field named CREATOR;
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<GameInfoBean> CREATOR = new Creator<GameInfoBean>() {
        @Override
        public GameInfoBean createFromParcel(Parcel in) {
            return new GameInfoBean(in);
        }

        @Override
        public GameInfoBean[] newArray(int size) {
            return new GameInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so the Parcel constructor must mirror this order
        // exactly; adding, dropping or reordering a write here without the same change there
        // misaligns every later read. The order is not the declaration order: apk_pkg, for
        // example, is written before rating.
        dest.writeString(this.id);
        dest.writeString(this.class_id);
        dest.writeString(this.second_id);
        dest.writeInt(this.size_compare);
        dest.writeString(this.size_compare_tips);
        dest.writeInt(this.down_total);
        dest.writeString(this.class_type);
        dest.writeString(this.second_type);
        dest.writeLong(this.versionCode);
        dest.writeInt(this.src_type);
        dest.writeString(this.title);
        dest.writeString(this.intro);
        dest.writeString(this.localdownloadUrl);
        dest.writeString(this.backupUrl);
        dest.writeString(this.size);
        dest.writeString(this.version);
        dest.writeString(this.simple_name);
        dest.writeString(this.icon);
        dest.writeString(this.banner);
        dest.writeString(this.commender);
        dest.writeString(this.commender_avatar);
        dest.writeString(this.commender_tag);
        dest.writeString(this.commender_content);
        dest.writeString(this.apk_pkg);
        dest.writeFloat(this.rating);
        dest.writeString(this.date);
        dest.writeInt(this.orignal);
        dest.writeInt(this.up_time);
        dest.writeString(this.add_time);
        dest.writeString(this.login_time);
        dest.writeInt(this.libao);
        // writeStringList marks a null list distinctly, and createStringArrayList returns null in
        // that case, so a null sxbiao comes back as null rather than as an empty list.
        dest.writeStringList(this.sxbiao);
    }

    /**
     * Protected so subclasses can chain to it with super(in) before reading their own appended
     * fields; reading must start where writeToParcel began writing.
     */
    protected GameInfoBean(Parcel in) {
        this.id = in.readString();
        this.class_id = in.readString();
        this.second_id = in.readString();
        this.size_compare = in.readInt();
        this.size_compare_tips = in.readString();
        this.down_total = in.readInt();
        this.class_type = in.readString();
        this.second_type = in.readString();
        this.versionCode = in.readLong();
        this.src_type = in.readInt();
        this.title = in.readString();
        this.intro = in.readString();
        this.localdownloadUrl = in.readString();
        this.backupUrl = in.readString();
        this.size = in.readString();
        this.version = in.readString();
        this.simple_name = in.readString();
        this.icon = in.readString();
        this.banner = in.readString();
        this.commender = in.readString();
        this.commender_avatar = in.readString();
        this.commender_tag = in.readString();
        this.commender_content = in.readString();
        this.apk_pkg = in.readString();
        this.rating = in.readFloat();
        this.date = in.readString();
        this.orignal = in.readInt();
        this.up_time = in.readInt();
        this.add_time = in.readString();
        this.login_time = in.readString();
        this.libao = in.readInt();
        // createStringArrayList builds a new ArrayList, so the rebuilt bean does not share its
        // list with the sending side.
        this.sxbiao = in.createStringArrayList();
    }
}
