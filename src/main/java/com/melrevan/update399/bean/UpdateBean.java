/*
 * Carries update details (version name, info text, url, a force flag and is_back) and parcels all
 * five in declaration order. Beans built with the no-arg constructor start with is_back at 1, and
 * every other field starts at its Java default.
 */
package com.melrevan.update399.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean implements Parcelable {
    private String versionName;
    private String updateInfo;
    private String url;
    private int force;

    public int getForce() {
        return force;
    }

    public int getIs_back() {
        return is_back;
    }

    /**
     * Defaults to 1 only for beans built with the no-arg constructor; a bean rebuilt from a parcel
     * takes whatever value was written.
     */
    private int is_back = 1;

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setForce(int force) {
        this.force = force;
    }

    /**
     * The only setter that returns this, so it can be chained, e.g. new
     * UpdateBean().setIs_back(0); the other setters return void.
     */
    public UpdateBean setIs_back(int is_back) {
        this.is_back = is_back;
        return this;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public static final Creator<UpdateBean> CREATOR = new Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel in) {
            return new UpdateBean(in);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor: three strings, then force, then is_back.
        dest.writeString(this.versionName);
        dest.writeString(this.updateInfo);
        dest.writeString(this.url);
        dest.writeInt(this.force);
        dest.writeInt(this.is_back);
    }

    public UpdateBean() {
    }

    protected UpdateBean(Parcel in) {
        this.versionName = in.readString();
        this.updateInfo = in.readString();
        this.url = in.readString();
        this.force = in.readInt();
        this.is_back = in.readInt();
    }
}
