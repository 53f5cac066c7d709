/*
 * Mutable holder with no checks. Both strings stay null until set, so callers test orderInfo
 * before starting a payment.
 */
package com.evvenix.qjnn.bean;

/**
 * 支付宝应用内支付的预下单结果：订单号与交给支付宝 SDK 的已签名订单串。
 */
public class AliPrePayResult {

    private String outTradeNo;
    private String orderInfo;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
