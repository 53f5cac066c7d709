/*
 * Holds one account record. All values come from setters, and nothing here checks whether the
 * token or the membership has expired.
 */
package com.evvenix.qjnn.bean;

/**
 * 用户：登录、注册和服务器刷新后存下的账户记录（积分、会员类型与到期时间、令牌）。
 */
public class User {

    private Long id;
    private String email;
    private String password;
    private String nickname;
    /**
     * Boxed; unboxing a null point into a long throws NullPointerException.
     */
    private Long point;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int member_type;
    /**
     * Boxed and may be null, so any comparison against the current time must handle null first.
     */
    private Long expire_date;
    private String token;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public Long getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(Long expire_date) {
        this.expire_date = expire_date;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
