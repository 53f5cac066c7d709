/*
 * Holds the advert-task list that UserTaskActivity receives for request code 101, as a list of
 * TaskAdvertDetailBean entries. Each entry carries one mobile game's link, icon, description,
 * numeric id, name and two int counters. The activity treats a null or empty list as "no adverts"
 * and hides its welfare section. Otherwise it hands the list unchanged to TaskAdvertAdapter.
 */
package com.evvenix.module.user.bean;

import com.evvenix.bean.BaseBean;

import java.util.List;

public class TaskAdvertListBean extends BaseBean {

    /**
     * Null until setData is called; the activity checks it for null and for size 0 before use.
     */
    private List<TaskAdvertDetailBean> data;

    public List<TaskAdvertDetailBean> getData() {
        return data;
    }

    public void setData(List<TaskAdvertDetailBean> data) {
        this.data = data;
    }

    /**
     * One advert entry, static so it can be created without an enclosing TaskAdvertListBean.
     */
    public static class TaskAdvertDetailBean {
        private String web_url;
        private String icon;
        private String mobileGameDesc;
        private int mobileGameId;
        private String mobileGameName;
        /**
         * Like remain_count and mobileGameId, this int reads as 0 when never set, so 0 and
         * "absent" cannot be told apart.
         */
        private int reached;
        private int remain_count;

        public int getRemain_count() {
            return remain_count;
        }

        public void setRemain_count(int remain_count) {
            this.remain_count = remain_count;
        }

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setMobileGameDesc(String mobileGameDesc) {
            this.mobileGameDesc = mobileGameDesc;
        }

        public String getMobileGameDesc() {
            return mobileGameDesc;
        }

        public void setMobileGameId(int mobileGameId) {
            this.mobileGameId = mobileGameId;
        }

        public int getMobileGameId() {
            return mobileGameId;
        }

        public void setMobileGameName(String mobileGameName) {
            this.mobileGameName = mobileGameName;
        }

        public String getMobileGameName() {
            return mobileGameName;
        }

        public void setReached(int reached) {
            this.reached = reached;
        }

        public int getReached() {
            return reached;
        }
    }
}
