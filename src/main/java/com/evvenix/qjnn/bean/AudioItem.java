/*
 * Mutable holder. id is a boxed Long that may be null, so ids are compared with equals rather than
 * ==, which tests identity for values outside the small cached range.
 */
package com.evvenix.qjnn.bean;

/**
 * 有声书的一集。列表里 url 可以为空，播放前再向服务器取一次。
 */
public class AudioItem {

    private Long id;
    private String title;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
