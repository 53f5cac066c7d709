/*
 * Names the two openType codes with Chinese labels. An AppAdvert's int openType is compared with
 * getIndex, and any other value matches neither constant.
 */
package com.evvenix.qjnn.constant;

/**
 * What a tap on an own ad does (AppAdvert's openType): open its page in the browser, or download its
 * APK.
 */
public enum SelfAdOpenTypeEnum {
    WEB(1, "网页"),
    DOWNLOAD(2, "下载");

    private int index;
    private String text;

    SelfAdOpenTypeEnum(int index, String text) {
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
