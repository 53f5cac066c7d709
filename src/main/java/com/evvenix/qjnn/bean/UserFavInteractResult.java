/*
 * Wraps the single message string returned for a favourite request.
 */
package com.evvenix.qjnn.bean;

/**
 * 收藏操作的结果，message 由服务器给出。
 */
public class UserFavInteractResult {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
