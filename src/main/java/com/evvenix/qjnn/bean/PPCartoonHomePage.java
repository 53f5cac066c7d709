/*
 * Holds a home page of PPCartoon entries: banner posts plus recommendation groups, each a tag with
 * its own list. Getters and setters pass list references directly, and every list is null until
 * set.
 */
package com.evvenix.qjnn.bean;

import java.io.Serializable;
import java.util.List;

public class PPCartoonHomePage {

    private List<PPCartoon> bannerPosts;

    private List<RecList> recPostLists;

    public List<RecList> getRecPostLists() {
        return recPostLists;
    }

    public void setRecPostLists(List<RecList> recPostLists) {
        this.recPostLists = recPostLists;
    }

    public List<PPCartoon> getBannerPosts() {
        return bannerPosts;
    }

    public void setBannerPosts(List<PPCartoon> bannerPosts) {
        this.bannerPosts = bannerPosts;
    }

    /**
     * Serializable, unlike the outer class; its fields are named tag and list, not the tags and
     * items used by BookHomePage.RecList.
     */
    public static class RecList implements Serializable{

        private String tag;

        private List<PPCartoon> list;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public List<PPCartoon> getList() {
            return list;
        }

        public void setList(List<PPCartoon> list) {
            this.list = list;
        }
    }
}
