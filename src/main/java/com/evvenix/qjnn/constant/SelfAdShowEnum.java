/*
 * Has only one constant, so a stored switch value other than 1 matches nothing here.
 */
package com.evvenix.qjnn.constant;

/**
 * The config's showSelfAd switch (PREF_SHOW_SELF_AD): 1 shows the app's own ads.
 */
public enum SelfAdShowEnum {
    OPEN(1, "显示");

    private int index;
    private String text;

    SelfAdShowEnum(int index, String text) {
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
