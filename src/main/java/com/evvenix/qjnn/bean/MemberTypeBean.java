/*
 * Passes a membership option between screens through a Parcel. writeToParcel writes id, name,
 * price and url, and the Parcel constructor, called from CREATOR, reads them back in that same
 * order. A field added to one method must go at the same position in the other.
 */
package com.evvenix.qjnn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员类型：名称、价格（照服务器给的原样显示）与网页支付地址；作为 Parcelable 交给支付页。
 */
public class MemberTypeBean implements Parcelable {

    private Long id;
    private String name;
    private String price;
    private String url;

    public MemberTypeBean() {
    }

    protected MemberTypeBean(Parcel in) {
        // readValue matches writeValue below and keeps a null id, which readLong could not do.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        price = in.readString();
        url = in.readString();
    }

    public static final Creator<MemberTypeBean> CREATOR = new Creator<MemberTypeBean>() {
        @Override
        public MemberTypeBean createFromParcel(Parcel in) {
            return new MemberTypeBean(in);
        }

        @Override
        public MemberTypeBean[] newArray(int size) {
            return new MemberTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(url);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
