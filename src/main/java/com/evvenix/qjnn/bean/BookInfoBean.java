/*
 * Mutable holder of one book's listing data, Serializable so it can travel whole, for example as
 * an Intent extra. No serialVersionUID is declared, so the JVM derives one from the class shape.
 * Adding or removing a field changes it and stops older serialized forms from being read back.
 */
package com.evvenix.qjnn.bean;

import java.io.Serializable;

/**
 * 书城与推荐列表里的一本书。
 */
public class BookInfoBean implements Serializable {

    /** 服务器书库里的编号，收藏小说时作为 typeId。 */
    private Long id;
    private String name;
    private String author;
    private String coverUrl;
    private String introduce;
    /**
     * noteUrl and chapterUrl are plain strings, and nothing here checks their form.
     */
    private String noteUrl;
    private String chapterUrl;
    private String tag;
    private String origin;

    /**
     * id is a boxed Long that stays null until set, and unboxing a null throws a
     * NullPointerException.
     */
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
