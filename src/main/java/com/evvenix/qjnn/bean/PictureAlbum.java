/*
 * Plain data holder for one album entry; every field is a nullable object filled by its setter,
 * with no checks or defaults.
 */
package com.evvenix.qjnn.bean;

/**
 * 图集列表里的一个图集："图片"或"动图"，带标题、标签和封面。
 */
public class PictureAlbum {

    private Long id;
    /**
     * Kept as text, so the two kinds are told apart by this string rather than by an enum.
     */
    private String type;
    private String title;
    /**
     * Held as one string and not split into separate tags here.
     */
    private String tags;
    private String cover;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
