/*
 * Holds a single author name, null until set; nothing here checks or trims it.
 */
package com.evvenix.qjnn.bean;

/**
 * 主播专区的一位主播；按 author 筛选有声书列表。
 */
public class AudioFilter {

    private String author;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
