/*
 * Has a single place, the interstitial. An AppAdvert whose type is "1" belongs to INTERTERISTAL,
 * and any other string matches no place here.
 */
package com.evvenix.qjnn.constant;

/**
 * Where an own ad is shown; the index, as a string, is an AppAdvert's type, and the text names the
 * place in the analytics events.
 */
public enum SelfAdShowTypeEnum {
    INTERTERISTAL(1, "插屏");

    private int index;
    private String text;

    SelfAdShowTypeEnum(int index, String text) {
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
