/*
 * Holds a found book's fields and implements BaseBookBean, so code written against that interface
 * can read its key, tag and variables. Besides plain getters and setters, it keeps extra values in
 * two separate places: a raw variable string, and a map created on demand and filled through
 * putVariable. Nothing here keeps the two in sync.
 */
package com.evvenix.qjnn.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索结果里的一本书，也是打开书籍详情时交给详情页的书。
 */
public class SearchBookBean implements BaseBookBean {

    /**
     * Identifies the book; ReadHistoryBean copies this same value as its key.
     */
    private String noteUrl;
    private String chapterUrl;
    private String tag;
    private String origin;
    private String author;
    private String coverUrl;
    private String name;
    private String introduce;
    private String kind;
    private String lastChapter;
    private String variable;
    /**
     * Null until the first putVariable call, so getVariableMap returns null for a book that never
     * stored a value.
     */
    private Map<String, String> variableMap;

    @Override
    public String getNoteUrl() {
        return noteUrl;
    }

    @Override
    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    @Override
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    @Override
    public String getVariable() {
        return variable;
    }

    @Override
    public void setVariable(String variable) {
        this.variable = variable;
    }

    @Override
    public Map<String, String> getVariableMap() {
        return variableMap;
    }

    @Override
    public void putVariable(String key, String value) {
        // Creates the map on first use. A repeated key overwrites the earlier value:
        // putVariable("a","1") followed by putVariable("a","2") leaves a=2. HashMap also accepts a
        // null key or value.
        if (variableMap == null) {
            variableMap = new HashMap<>();
        }
        variableMap.put(key, value);
    }
}
