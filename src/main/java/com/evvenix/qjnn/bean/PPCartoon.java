/*
 * Carries one story comic between screens. writeToParcel flattens the seven fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so an Intent or Bundle can carry a full copy. Java serialization covers the same fields by
 * default, because none of them is transient.
 */
package com.evvenix.qjnn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一部剧情漫画：id 是它在服务器上的记录，bookId 是拉章节用的书号。Serializable 是因为首页的
 * RecList 要整体可序列化。
 */
public class PPCartoon implements Parcelable, Serializable {

    private long id;
    private long bookId;
    private String title;
    private String author;
    private String description;
    private String tag;
    private String thumb;

    public PPCartoon() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: two longs, then five
     * strings. Reordering either side without the other shifts every value; for example, title
     * would land in author.
     */
    protected PPCartoon(Parcel in) {
        id = in.readLong();
        bookId = in.readLong();
        title = in.readString();
        author = in.readString();
        description = in.readString();
        tag = in.readString();
        thumb = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an empty array
     * of the given size.
     */
    public static final Creator<PPCartoon> CREATOR = new Creator<PPCartoon>() {
        @Override
        public PPCartoon createFromParcel(Parcel in) {
            return new PPCartoon(in);
        }

        @Override
        public PPCartoon[] newArray(int size) {
            return new PPCartoon[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(bookId);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeString(tag);
        dest.writeString(thumb);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
