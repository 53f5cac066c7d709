/*
 * Carries an album between screens through Android's Parcel. writeToParcel and the Parcel
 * constructor write and read id, title, author and cover in the same order, and CREATOR calls that
 * constructor. A new field must go at the same position in both methods, or every later field is
 * read shifted.
 */
package com.evvenix.qjnn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 有声书专辑：列表、轮播和收藏里的一项，作为 Parcelable 交给详情页。
 */
public class Audio implements Parcelable {

    private Long id;
    private String title;
    private String author;
    private String cover;

    public Audio() {
    }

    protected Audio(Parcel in) {
        // readValue pairs with writeValue below, so a null id survives the round trip, which
        // readLong could not do.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        author = in.readString();
        cover = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Audio objects and arrays from a
     * Parcel.
     */
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
