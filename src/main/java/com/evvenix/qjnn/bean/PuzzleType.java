/*
 * Plain holder for one puzzle kind.
 */
package com.evvenix.qjnn.bean;

/**
 * 拼图类型：名称、图片类别（type）与完成后奖励的积分（cost）。
 */
public class PuzzleType {

    private String name;
    /**
     * type and cost are primitive ints, so an unset value reads as 0 rather than null.
     */
    private int type;
    private int cost;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }
}
