/*
 * Maps the three favourite kinds to the int codes that UserFav.type carries, with Chinese labels;
 * values outside 0 to 2 match no constant.
 */
package com.evvenix.qjnn.constant;

/**
 * 收藏的内容类型；index 是发给服务器的类型值。
 */
public enum UserFavTypeEnum {
    NOVEL(0, "小说"),
    AUDIO(1, "有声书"),
    PPCARTOON(2, "剧情漫画");

    private int index;
    private String text;

    UserFavTypeEnum(int index, String text) {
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
