/*
 * Mutable holder for an app configuration record: update details such as version, package link,
 * force flag and description, plus notice text, payment and membership switches, ad identifiers
 * and coin costs. It has no logic; each private field has one getter and one setter that read or
 * replace it directly, with no checks or conversion. Every String from appID down to findMoreUrl
 * starts as an empty string, while the other Strings start as null, ints as 0 and booleans as
 * false until a setter runs.
 */
package com.evvenix.qjnn.bean;

public class AppUpdateBean {

    /**
     * Starts null, unlike the ad identifiers below, so readers must handle null until setDomain
     * runs.
     */
    private String domain;
    /**
     * Plain int that reads 0 when never set; any value, including a negative one, is stored
     * unchanged.
     */
    private int appVersion;
    private String apkUrl;
    private String updateDesc;
    /**
     * force and updateBackground both read false until their setters run.
     */
    private boolean force;
    private boolean updateBackground;
    /**
     * Null by default, unlike the empty-string identifiers further down.
     */
    private String channel; //渠道
    private boolean cleanCache; //是否需要清楚缓存

    /**
     * downloadPage starts null and downloadLimit starts at 0; nothing in this class decrements or
     * checks the limit.
     */
    private String downloadPage;//下载页面地址
    private int downloadLimit;//可下载次数
    /**
     * Only three codes are noted for this field, but setAdType stores any int, such as 4,
     * unchanged, and an unset value reads 0, which matches none of them.
     */
    private int adType;//广告类型 1=广点通广告、2=头条广告、3=自广告
    private int noticeVersion;//公告版本
    private String notice; //公告
    /**
     * Held as an int, not a boolean; when unset it reads 0, which is not the value 1 noted beside
     * it.
     */
    private int showSelfAd;//显示自广告 1显示
    /**
     * Reads false until setShowPay is called.
     */
    private boolean showPay;//是否显示支付
    /**
     * memberPayType and memberSwitch are plain ints with no allowed set enforced; both read 0 when
     * unset.
     */
    private int memberPayType; //是否是月度还是年度
    private int memberSwitch; //是否显示广告

    /**
     * Initialised to an empty string rather than null, so getAppID returns "" when nothing was
     * set; passing null to setAppID still stores null.
     */
    private String appID = "";

    /**
     * The same empty-string default applies to each identifier from here down to
     * interteristalPosID2.
     */
    private String splashPosID = "";

    private String bannerPosID = "";

    private String interteristalPosID = "";

    private String picAndTextId = "";

    private String listId = "";

    private String picId = "";

    private String interteristalPosID1 = "";

    private String interteristalPosID2 = "";

    /**
     * Each of these nine identifiers also starts as "", so callers can test isEmpty on them
     * without a null check unless a setter stored null.
     */
    private String ttAppId = "";
    private String ttSplashPosID = "";
    private String ttBannerPosID = "";
    private String ttBannerPosID1 = "";
    private String ttInterteristalPosID = "";
    private String ttInterteristalPosID1 = "";
    private String ttInterteristalPosID2 = "";
    private String ttNativeExpressPosID = "";
    private String ttNativeExpressPosID1 = "";

    /**
     * Declared apart from the group above but also defaults to "".
     */
    private String ttRewardVideoId = "";

    /**
     * These four counts default to 0 and are stored as given, so a negative cost or limit is kept
     * as-is.
     */
    private int adRewardCost; //广告奖励阅币
    private int adRewardLimit;  //阅币广告每日限制次数
    private int audioPlayCost; //听书单次播放消耗阅币
    private int ppCartoonCost; //泡泡漫画每日阅读次数

    /**
     * Empty by default like the ad identifiers, unlike domain and apkUrl, which start null.
     */
    private String findMoreUrl = "";

    /**
     * Accessors do not follow field order; each pair touches only its own field.
     */
    public String getTtRewardVideoId() {
        return ttRewardVideoId;
    }

    public void setTtRewardVideoId(String ttRewardVideoId) {
        this.ttRewardVideoId = ttRewardVideoId;
    }

    public int getMemberPayType() {
        return memberPayType;
    }

    public void setMemberPayType(int memberPayType) {
        this.memberPayType = memberPayType;
    }

    /**
     * Boolean fields use the is prefix for their getters (isShowPay, isForce, isUpdateBackground,
     * isCleanCache); all other fields use get.
     */
    public boolean isShowPay() {
        return showPay;
    }

    public void setShowPay(boolean showPay) {
        this.showPay = showPay;
    }

    /**
     * Returns the raw int; meaning is left to the caller.
     */
    public int getShowSelfAd() {
        return showSelfAd;
    }

    public void setShowSelfAd(int showSelfAd) {
        this.showSelfAd = showSelfAd;
    }

    public int getAdRewardCost() {
        return adRewardCost;
    }

    public void setAdRewardCost(int adRewardCost) {
        this.adRewardCost = adRewardCost;
    }

    public int getAdRewardLimit() {
        return adRewardLimit;
    }

    public void setAdRewardLimit(int adRewardLimit) {
        this.adRewardLimit = adRewardLimit;
    }

    public int getAudioPlayCost() {
        return audioPlayCost;
    }

    public void setAudioPlayCost(int audioPlayCost) {
        this.audioPlayCost = audioPlayCost;
    }

    public int getPpCartoonCost() {
        return ppCartoonCost;
    }

    public void setPpCartoonCost(int ppCartoonCost) {
        this.ppCartoonCost = ppCartoonCost;
    }

    public int getNoticeVersion() {
        return noticeVersion;
    }

    public void setNoticeVersion(int noticeVersion) {
        this.noticeVersion = noticeVersion;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Returns the stored code even when it is none of the three noted values.
     */
    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getDownloadPage() {
        return downloadPage;
    }

    public void setDownloadPage(String downloadPage) {
        this.downloadPage = downloadPage;
    }

    /**
     * Returns 0 for a record that never set a limit.
     */
    public int getDownloadLimit() {
        return downloadLimit;
    }

    public void setDownloadLimit(int downloadLimit) {
        this.downloadLimit = downloadLimit;
    }

    public int getMemberSwitch() {
        return memberSwitch;
    }

    public void setMemberSwitch(int memberSwitch) {
        this.memberSwitch = memberSwitch;
    }

    public String getInterteristalPosID1() {
        return interteristalPosID1;
    }

    public void setInterteristalPosID1(String interteristalPosID1) {
        this.interteristalPosID1 = interteristalPosID1;
    }

    public String getInterteristalPosID2() {
        return interteristalPosID2;
    }

    public void setInterteristalPosID2(String interteristalPosID2) {
        this.interteristalPosID2 = interteristalPosID2;
    }

    public String getTtInterteristalPosID2() {
        return ttInterteristalPosID2;
    }

    public void setTtInterteristalPosID2(String ttInterteristalPosID2) {
        this.ttInterteristalPosID2 = ttInterteristalPosID2;
    }

    public String getTtNativeExpressPosID1() {
        return ttNativeExpressPosID1;
    }

    public void setTtNativeExpressPosID1(String ttNativeExpressPosID1) {
        this.ttNativeExpressPosID1 = ttNativeExpressPosID1;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public String getTtSplashPosID() {
        return ttSplashPosID;
    }

    public void setTtSplashPosID(String ttSplashPosID) {
        this.ttSplashPosID = ttSplashPosID;
    }

    public String getTtBannerPosID() {
        return ttBannerPosID;
    }

    public void setTtBannerPosID(String ttBannerPosID) {
        this.ttBannerPosID = ttBannerPosID;
    }

    public String getTtBannerPosID1() {
        return ttBannerPosID1;
    }

    public void setTtBannerPosID1(String ttBannerPosID1) {
        this.ttBannerPosID1 = ttBannerPosID1;
    }

    public String getTtInterteristalPosID() {
        return ttInterteristalPosID;
    }

    public void setTtInterteristalPosID(String ttInterteristalPosID) {
        this.ttInterteristalPosID = ttInterteristalPosID;
    }

    public String getTtInterteristalPosID1() {
        return ttInterteristalPosID1;
    }

    public void setTtInterteristalPosID1(String ttInterteristalPosID1) {
        this.ttInterteristalPosID1 = ttInterteristalPosID1;
    }

    public String getTtNativeExpressPosID() {
        return ttNativeExpressPosID;
    }

    public void setTtNativeExpressPosID(String ttNativeExpressPosID) {
        this.ttNativeExpressPosID = ttNativeExpressPosID;
    }

    public String getFindMoreUrl() {
        return findMoreUrl;
    }

    public void setFindMoreUrl(String findMoreUrl) {
        this.findMoreUrl = findMoreUrl;
    }

    public String getAppID() {
        return appID;
    }

    /**
     * Overwrites the "" default; after setAppID(null), getAppID returns null.
     */
    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getSplashPosID() {
        return splashPosID;
    }

    public void setSplashPosID(String splashPosID) {
        this.splashPosID = splashPosID;
    }

    public String getBannerPosID() {
        return bannerPosID;
    }

    public void setBannerPosID(String bannerPosID) {
        this.bannerPosID = bannerPosID;
    }

    public String getInterteristalPosID() {
        return interteristalPosID;
    }

    public void setInterteristalPosID(String interteristalPosID) {
        this.interteristalPosID = interteristalPosID;
    }

    public String getPicAndTextId() {
        return picAndTextId;
    }

    public void setPicAndTextId(String picAndTextId) {
        this.picAndTextId = picAndTextId;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    /**
     * Returns null until setDomain has run, since the field has no initialiser.
     */
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Null by default, as with updateDesc and channel.
     */
    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    /**
     * Reads false unless setForce(true) was called.
     */
    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isUpdateBackground() {
        return updateBackground;
    }

    public void setUpdateBackground(boolean updateBackground) {
        this.updateBackground = updateBackground;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Defaults to false, so a record that never sets it reads as not needing its cache cleared.
     */
    public boolean isCleanCache() {
        return cleanCache;
    }

    public void setCleanCache(boolean cleanCache) {
        this.cleanCache = cleanCache;
    }
}
