/*
 * Mutable holder. ruleFindUrl is kept as the raw string, and nothing here splits it; for example,
 * "玄幻::地址A&&都市::地址B" describes two categories, 玄幻 and 都市, each with its own address.
 */
package com.evvenix.qjnn.bean;

/**
 * 书源：服务器给出的书源列表里的一项，全量存在本地书源表（dao.BookSourceBeanDao，主键为
 * bookSourceUrl）。enable 决定它是否参与找书；serialNumber 是手动排序的位置；ruleFindUrl 是它的
 * 找书分类，写作"分类名::分类地址"，多个分类用"&&"隔开。
 */
public class BookSourceBean {

    private String bookSourceUrl;
    private String bookSourceName;
    private String bookSourceGroup;
    /**
     * Defaults to 0, so sources that were never ordered all share the first position.
     */
    private int serialNumber;
    /**
     * false until set, so a source built without setEnable takes no part in searching.
     */
    private boolean enable;
    private String ruleFindUrl;

    public String getBookSourceUrl() {
        return bookSourceUrl;
    }

    public void setBookSourceUrl(String bookSourceUrl) {
        this.bookSourceUrl = bookSourceUrl;
    }

    public String getBookSourceName() {
        return bookSourceName;
    }

    public void setBookSourceName(String bookSourceName) {
        this.bookSourceName = bookSourceName;
    }

    public String getBookSourceGroup() {
        return bookSourceGroup;
    }

    public void setBookSourceGroup(String bookSourceGroup) {
        this.bookSourceGroup = bookSourceGroup;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getRuleFindUrl() {
        return ruleFindUrl;
    }

    public void setRuleFindUrl(String ruleFindUrl) {
        this.ruleFindUrl = ruleFindUrl;
    }
}
