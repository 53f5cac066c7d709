/*
 * Copies a book's display fields out of a SearchBookBean when the book enters the history, and
 * turns them back into one with toSearchBean so a history entry can reopen the detail screen. Both
 * directions copy the same eight fields; readTime exists on this side only.
 */
package com.evvenix.qjnn.bean;

/**
 * 阅读历史里的一本书（dao.ReadHistoryBeanDao，主键为 noteUrl）：打开书籍详情时记下，readTime
 * 是最近一次打开的时间，历史按它倒序排列。
 */
public class ReadHistoryBean {

    private String noteUrl;
    private String name;
    private String author;
    private String coverUrl;
    private String introduce;
    private String origin;
    private String tag;
    private String chapterUrl;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis.
     */
    private long readTime;

    /**
     * Leaves every string null and readTime at 0.
     */
    public ReadHistoryBean() {
    }

    /**
     * Reads book's fields directly, so book must be non-null. readTime is stamped with the current
     * wall-clock milliseconds, which puts this entry first in the newest-first history.
     */
    public ReadHistoryBean(SearchBookBean book) {
        noteUrl = book.getNoteUrl();
        name = book.getName();
        author = book.getAuthor();
        coverUrl = book.getCoverUrl();
        introduce = book.getIntroduce();
        origin = book.getOrigin();
        tag = book.getTag();
        chapterUrl = book.getChapterUrl();
        readTime = System.currentTimeMillis();
    }

    /**
     * The book as the detail screen takes it.
     */
    public SearchBookBean toSearchBean() {
        // Builds a fresh bean. kind, lastChapter and variable are left null because the history
        // does not keep them, and readTime is dropped.
        SearchBookBean bean = new SearchBookBean();
        bean.setNoteUrl(noteUrl);
        bean.setName(name);
        bean.setAuthor(author);
        bean.setCoverUrl(coverUrl);
        bean.setIntroduce(introduce);
        bean.setOrigin(origin);
        bean.setTag(tag);
        bean.setChapterUrl(chapterUrl);
        return bean;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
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

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
