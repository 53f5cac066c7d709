/*
 * Carries check-in totals and the list of check-in times as plain fields with getters and setters.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

/**
 * 签到实体
 */
public class CheckInBean {
    /**
     * Boxed Long, so both counts read null rather than 0 when never set, and unboxing them then
     * throws NullPointerException.
     */
    private Long signCount;//总共签到天数
    private Long continuousSignCount;//连续签到天数
    /**
     * Entries are kept as the strings given; no date parsing happens here.
     */
    private List<String> signList;//用户签到时间

    public Long getSignCount() {
        return signCount;
    }

    public void setSignCount(Long signCount) {
        this.signCount = signCount;
    }

    public Long getContinuousSignCount() {
        return continuousSignCount;
    }

    public void setContinuousSignCount(Long continuousSignCount) {
        this.continuousSignCount = continuousSignCount;
    }

    public List<String> getSignList() {
        return signList;
    }

    public void setSignList(List<String> signList) {
        this.signList = signList;
    }
}
