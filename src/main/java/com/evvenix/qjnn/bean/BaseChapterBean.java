/*
 * Read-only contract for a chapter: its index, tag, note URL, chapter URL and name.
 */
package com.evvenix.qjnn.bean;

public interface BaseChapterBean {

    int getDurChapterIndex();

    String getTag();

    String getNoteUrl();

    String getDurChapterUrl();

    String getDurChapterName();
}
