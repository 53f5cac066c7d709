/*
 * Gathers the fields of one payment order. Nothing here checks or converts them, so the caller
 * must fill every value the server needs.
 */
package com.evvenix.qjnn.bean;

/**
 * 支付下单请求：用户、所购会员类型与金额，以及应用内支付的渠道（payType）。
 */
public class PayBean {

    private String email;
    /**
     * userId and memberId are boxed and stay null unless set.
     */
    private Long userId;
    private Long memberId;
    /**
     * The amount is kept as text, so no rounding happens here; its exact format is whatever the
     * caller puts in.
     */
    private String money;
    private String nickName;
    private String memberType;
    private String payType;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
