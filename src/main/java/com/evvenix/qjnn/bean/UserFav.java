/*
 * Records which user favourited which item, and what kind of item it is.
 */
package com.evvenix.qjnn.bean;

/**
 * 收藏操作：用户收藏的一项内容（类型见 UserFavTypeEnum）。
 */
public class UserFav {

    private Long userId;
    /**
     * Takes a UserFavTypeEnum index, for example 2 for a story comic. Because it is a primitive,
     * an unset value reads 0, which is the novel code.
     */
    private int type;
    private Long typeId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }
}
