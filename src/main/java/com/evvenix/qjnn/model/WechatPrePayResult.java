/*
 * A plain holder of a prepay reply: the pay-request fields as the server sent them, all strings,
 * plus the order number. It has getters and setters only, and nothing is checked or computed here.
 */
package com.evvenix.qjnn.model;

/**
 * 微信应用内支付的预下单结果：组成 PayReq 的各字段（服务器已签名）与订单号。
 */
public class WechatPrePayResult {

    /**
     * Each field is null until it is set, and no getter supplies a default.
     */
    private String appId;
    private String partnerid;
    private String prepayId;
    private String nonce;
    private String timestamp;
    private String signature;
    private String outTradeNo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
