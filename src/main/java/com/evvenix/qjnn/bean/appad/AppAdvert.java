/*
 * Describes one own-ad entry as delivered in AppAdvertBean's items. It has no logic, so the caller
 * picks ads by type, groups them by channelId, limits them by showCount and branches on openType.
 */
package com.evvenix.qjnn.bean.appad;

/**
 * One of the app's own ads: where it shows (type, see SelfAdShowTypeEnum), its channel, how often one
 * device may see it, its cover, and what a tap opens (openType, see SelfAdOpenTypeEnum).
 */
public class AppAdvert {

    private int id;
    /**
     * A string, matched against SelfAdShowTypeEnum's index as text, for example "1" for the
     * interstitial slot.
     */
    private String type;
    /**
     * Matches the id of an AppAdvertChannel in the same response.
     */
    private int channelId;
    /**
     * The per-device limit; it reads 0 when the server leaves it out, since the field is
     * primitive.
     */
    private int showCount;
    /**
     * 1 opens pageUrl and 2 downloads apkUrl, following SelfAdOpenTypeEnum.
     */
    private int openType;
    private String title;
    private String cover;
    private String pageUrl;
    private String apkUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
}
