package com.evvenix.qjnn.bean;

/**
 * Read-only view; the interface declares no setters.
 */
public interface BaseChapterBean {

    int getDurChapterIndex();

    String getTag();

    String getNoteUrl();

    String getDurChapterUrl();

    String getDurChapterName();
}
