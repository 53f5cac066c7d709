/*
 * Holds a home page result: a list of banner books and a list of recommendation groups, each group
 * a tags string with its own book list. Both types are plain holders whose getters and setters
 * pass list references directly, and every list is null until set.
 */
package com.evvenix.qjnn.bean;

import java.io.Serializable;
import java.util.List;

public class BookHomePage {

    private List<BookInfoBean> banners;

    private List<RecList> recList;

    public List<BookInfoBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BookInfoBean> banners) {
        this.banners = banners;
    }

    public List<RecList> getRecList() {
        return recList;
    }

    public void setRecList(List<RecList> recList) {
        this.recList = recList;
    }

    /**
     * Only this nested group implements Serializable; the outer page class does not.
     */
    public static class RecList implements Serializable{

        private String tags;

        private List<BookInfoBean> items;

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public List<BookInfoBean> getItems() {
            return items;
        }

        public void setItems(List<BookInfoBean> items) {
            this.items = items;
        }
    }
}
