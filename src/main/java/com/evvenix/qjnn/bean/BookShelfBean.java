/*
 * A shelf entry that is built from a search result and turned back into one by toSearchBean. Both
 * directions copy the same eight fields, so a new field must be added to both. group and finalDate
 * exist only on the shelf and are never passed back.
 */
package com.evvenix.qjnn.bean;

/**
 * 书架上的一本书（dao.BookShelfBeanDao，主键为 noteUrl）。group 是书架分组，finalDate 是加入
 * 书架的时间，书架按它倒序排列。
 */
public class BookShelfBean {

    private String noteUrl;
    private String name;
    private String author;
    private String coverUrl;
    private String introduce;
    private String origin;
    private String tag;
    private String chapterUrl;
    private int group;
    private long finalDate;

    /**
     * Leaves group and finalDate at 0, so an entry built this way sorts after every dated one
     * until setFinalDate runs.
     */
    public BookShelfBean() {
    }

    /**
     * book must not be null. finalDate is stamped with the current time in milliseconds, so an
     * entry rebuilt from the same book gets a new date and moves to the top of the shelf.
     */
    public BookShelfBean(SearchBookBean book, int group) {
        noteUrl = book.getNoteUrl();
        name = book.getName();
        author = book.getAuthor();
        coverUrl = book.getCoverUrl();
        introduce = book.getIntroduce();
        origin = book.getOrigin();
        tag = book.getTag();
        chapterUrl = book.getChapterUrl();
        this.group = group;
        finalDate = System.currentTimeMillis();
    }

    /**
     * The book as the detail screen takes it.
     */
    public SearchBookBean toSearchBean() {
        // Builds a new SearchBookBean on every call, and changes made to it never reach this
        // entry.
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

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public long getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }
}
