/*
 * Holds the text of one trending search term in a single nullable field.
 */
package com.evvenix.qjnn.bean;

/**
 * 流行页的一个热门搜索词。
 */
public class TrendBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
