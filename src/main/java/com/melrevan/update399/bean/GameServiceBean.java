/*
 * Carries three strings (btn_name, kefu_message, public_value) and an int service_type, and
 * parcels them in declaration order. Its setters return this so calls can be chained, e.g. new
 * GameServiceBean().setBtn_name(n).setService_type(1).
 */
package com.melrevan.update399.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GameServiceBean implements Parcelable {
    private String btn_name;
    private String kefu_message;
    private String public_value;
    private int service_type;

    public String getBtn_name() {
        return btn_name;
    }

    public String getKefu_message() {
        return kefu_message;
    }

    public String getPublic_value() {
        return public_value;
    }

    public int getService_type() {
        return service_type;
    }

    /**
     * Returns this rather than void; the same holds for all four setters, which is what makes
     * chaining possible.
     */
    public GameServiceBean setBtn_name(String btn_name) {
        this.btn_name = btn_name;
        return this;
    }

    public GameServiceBean setKefu_message(String kefu_message) {
        this.kefu_message = kefu_message;
        return this;
    }

    public GameServiceBean setPublic_value(String public_value) {
        this.public_value = public_value;
        return this;
    }

    public GameServiceBean setService_type(int service_type) {
        this.service_type = service_type;
        return this;
    }

    public static final Creator<GameServiceBean> CREATOR = new Creator<GameServiceBean>() {
        @Override
        public GameServiceBean createFromParcel(Parcel source) {
            return new GameServiceBean(source);
        }

        @Override
        public GameServiceBean[] newArray(int size) {
            return new GameServiceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order: three strings, then the int.
        dest.writeString(this.btn_name);
        dest.writeString(this.kefu_message);
        dest.writeString(this.public_value);
        dest.writeInt(this.service_type);
    }

    /**
     * Fields start as null and service_type as 0 until they are set.
     */
    public GameServiceBean() {
    }

    protected GameServiceBean(Parcel in) {
        this.btn_name = in.readString();
        this.kefu_message = in.readString();
        this.public_value = in.readString();
        this.service_type = in.readInt();
    }
}
