/*
 * Holds one points transaction to send; its boxed fields stay null when unset.
 */
package com.evvenix.qjnn.bean;

/**
 * 积分交易：看动漫、听有声书、拼图时向服务器记下的一笔积分收支。
 */
public class Trade {

    private Long user_id;
    private Long type_id;
    private String type;
    private String comment;
    /**
     * cost and price are separate boxed longs. This class never derives one from the other, so the
     * caller must set each.
     */
    private Long cost;
    private Long price;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getType_id() {
        return type_id;
    }

    public void setType_id(Long type_id) {
        this.type_id = type_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getCost() {
        return cost;
    }

    public void setCost(Long cost) {
        this.cost = cost;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }
}
