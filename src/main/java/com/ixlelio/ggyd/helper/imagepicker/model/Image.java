package com.ixlelio.ggyd.helper.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image on the device: its media id and file path. The name and selection flag that callers
 * pass are not kept; the picker holds the selection as a list.
 */
public class Image implements Parcelable {
    private long id;
    private String path;

    public Image(long id, String name, String path, boolean selected) {
        this.id = id;
        this.path = path;
    }

    protected Image(Parcel in) {
        this(in.readLong(), null, in.readString(), false);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
    }
}
