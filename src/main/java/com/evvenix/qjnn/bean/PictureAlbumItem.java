/*
 * Wraps the address of one album image in a single nullable field with a getter and setter.
 */
package com.evvenix.qjnn.bean;

/**
 * 图集里的一张图片。
 */
public class PictureAlbumItem {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
