/*
 * Holds string constants for HTTP request header names, so code that sets or reads headers uses
 * one spelling for each name. Every member is a public static final String; the class has no state
 * and no methods. VERSION and APP_VERSION carry the same Chinese description but are different
 * keys.
 */
package com.evvenix.qjnn.base.network;

/**
 * Http请求头Key
 */

public class HttpHeader {
    /**
     * 版本号
     */
    public static final String VERSION = "Version";

    /**
     * 渠道
     */
    public static final String CHANNEL = "Channel";

    /**
     * 包名
     */
    public static final String PKG = "Pkg";

    /**
     * 版本号
     */
    public static final String APP_VERSION = "APP-Version";

    /**
     * 设备ID
     */
    public static final String DEVICEID = "DeviceId";

    /**
     * Content-Type
     */
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * 签名
     */
    public static final String SHA1 = "sha1";

    /**
     * Header key "sign", a separate name from the "sha1" key above, with no description of its
     * own.
     */
    public static final String SIGN = "sign";
    /**
     * token
     */
    public static final String TOKEN = "token";

    /**
     * 身份认证
     */
    public static final String AUTHORIZATION = "authorization";

    /**
     * User-Agent
     */
    public static final String USER_AGENT = "User-Agent";

    /**
     * Cookie
     */
    public static final String COOKIE = "Cookie";
}
