/*
 * A two-level structure: the page holds the banner albums and a list of RecList groups, and each
 * group has its own album list. RecList is static, so groups are created without an enclosing
 * page. Nothing initialises any of these lists, so callers null-check at both levels.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

/**
 * 有声书首页：轮播的专辑和推荐列表。两个列表在设置前都是 null。
 */
public class AudioHomePage {

    private List<Audio> banners;

    private List<RecList> recLists;

    public List<Audio> getBanners() {
        return banners;
    }

    public void setBanners(List<Audio> banners) {
        this.banners = banners;
    }

    public List<RecList> getRecLists() {
        return recLists;
    }

    public void setRecLists(List<RecList> recLists) {
        this.recLists = recLists;
    }

    /**
     * 一组推荐专辑，tag 是组名。
     */
    public static class RecList {

        private String tag;

        private List<Audio> list;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public List<Audio> getList() {
            return list;
        }

        public void setList(List<Audio> list) {
            this.list = list;
        }
    }
}
