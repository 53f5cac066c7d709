/*
 * Mutable holder for a queue entry, with every field null until set. id is a boxed Long, so the
 * current entry is compared with another using equals, since == compares identity for values
 * beyond the small cached range.
 */
package com.evvenix.qjnn.bean;

/**
 * 播放队列里的一集：id 是集的 id，path 是播放地址，其余供播放栏显示。
 */
public class Music {

    private Long id;
    private String title;
    private String artist;
    private String cover;
    private String path;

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

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
