/*
 * Maps each stored ad-switch value to a named constant with a Chinese label. Looking a constant up
 * by index is left to callers, since the enum has no from-index method.
 */
package com.evvenix.qjnn.constant;

/**
 * The ad network the config (PREF_AD_TYPE) switches on; index is the stored value. The book lists
 * show Pangle feed ads for the value 1.
 */
public enum AdTypeEnum {
    CLOSE(0, "关闭"),
    TT(1, "头条广告"),
    QQ(2, "广点通广告");

    private int index;
    private String text;

    AdTypeEnum(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}
