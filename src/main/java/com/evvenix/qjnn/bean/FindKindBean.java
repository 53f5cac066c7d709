/*
 * Immutable: all four strings are set once in the constructor, and there are no setters. Every
 * parameter is a String, so swapped arguments still compile. For an entry "玄幻::地址A" in a source's
 * ruleFindUrl, kindName would be 玄幻 and kindUrl 地址A.
 */
package com.evvenix.qjnn.bean;

/**
 * 书源的一个找书分类：分类名、分类地址，以及所属书源的名称（group）和地址（tag）。
 */
public class FindKindBean {

    private String group;
    private String tag;
    private String kindName;
    private String kindUrl;

    public FindKindBean(String group, String tag, String kindName, String kindUrl) {
        this.group = group;
        this.tag = tag;
        this.kindName = kindName;
        this.kindUrl = kindUrl;
    }

    public String getGroup() {
        return group;
    }

    public String getTag() {
        return tag;
    }

    public String getKindName() {
        return kindName;
    }

    public String getKindUrl() {
        return kindUrl;
    }
}
