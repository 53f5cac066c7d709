/*
 * Two-string holder for a draw result; whether the draw won is read from the text of result, not
 * from a flag.
 */
package com.evvenix.qjnn.bean;

/**
 * 一次刮刮卡抽奖的结果：结果文字（没中时含“未中奖”）与奖品图片地址。
 */
public class UserLotteryInfo {

    private String result;
    private String img;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
