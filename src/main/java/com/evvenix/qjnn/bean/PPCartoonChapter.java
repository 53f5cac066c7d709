/*
 * Holds one chapter of a story comic as plain fields with getters and setters and no logic, so the
 * chapter list and the reader read it directly.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

/**
 * 剧情漫画的一章。章节列表里用 name、thumb 和 chapterId；阅读时 image 是各页图片地址。
 */
public class PPCartoonChapter {

    private long id;
    /**
     * Boxed, unlike id, so a missing value stays null; unboxing it into a long throws
     * NullPointerException.
     */
    private Long chapterId;
    private Long bookId;
    private String name;
    private String thumb;
    /**
     * Null until set; holds one address per page.
     */
    private List<String> image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
