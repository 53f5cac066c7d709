package com.evvenix.qjnn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Both lists are null until set, so check them before iterating.
 */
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
     * Serializable on its own. Serializing it only succeeds if every PPCartoon in list is
     * serializable as well.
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
