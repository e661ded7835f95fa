/*
 * Serializable data holder for one ad record from the server, so a record can travel in an Intent
 * or Bundle. All fields are filled through setters with no checks or defaults beyond Java's. The
 * two type tests compare a given type string against TYPE_SELF to tell the app's own ads from
 * those a platform SDK loads.
 */
package com.mg.xyvideo.module.common.data;

import java.io.Serializable;

/**
 * One ad record from the server (api/ad/bannerInfoList and the other ad lists).
 * adType names the platform (c_ CSJ, g_ GDT, k_ KS, baidu_/"1" Baidu, "11" HongYi, 98_creativity our own),
 * render the variant, adId the platform's slot id.
 */
public class ADRec25 implements Serializable {
    /** Our own ads: an image and a link served with the record. */
    public static final String TYPE_SELF = "98_creativity";

    private String id;
    private String adId;
    private String adType;
    private String render;
    private String title;
    private String imgPath;
    private String url;
    private String homePage;
    private String downUrl;
    /**
     * linkType is an int that defaults to 0, while count-like fields such as maxShowNum and the
     * load positions are kept as strings as received.
     */
    private int linkType;
    private String positionId;
    private String groupId;
    /**
     * The field name keeps its underscore, so its accessors are getAd_error and setAd_error.
     */
    private String ad_error;
    private String actionText;
    private String maxShowNum;
    private String firstLoadPosition;
    private String secondLoadPosition;

    /** An ad that a platform SDK loads, as opposed to our own. */
    public boolean isSDKAd(String adType) {
        return !isBelongToMyAD(adType);
    }

    /**
     * An exact, case-sensitive match with TYPE_SELF; any other value, including null, counts as
     * not the app's own.
     */
    public boolean isBelongToMyAD(String adType) {
        return TYPE_SELF.equals(adType);
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public String getAdType() { return adType; }
    public void setAdType(String adType) { this.adType = adType; }
    public String getRender() { return render; }
    public void setRender(String render) { this.render = render; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getHomePage() { return homePage; }
    public void setHomePage(String homePage) { this.homePage = homePage; }
    public String getDownUrl() { return downUrl; }
    public void setDownUrl(String downUrl) { this.downUrl = downUrl; }
    public int getLinkType() { return linkType; }
    public void setLinkType(int linkType) { this.linkType = linkType; }
    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getAd_error() { return ad_error; }
    public void setAd_error(String ad_error) { this.ad_error = ad_error; }
    public String getActionText() { return actionText; }
    public void setActionText(String actionText) { this.actionText = actionText; }
    public String getMaxShowNum() { return maxShowNum; }
    public void setMaxShowNum(String maxShowNum) { this.maxShowNum = maxShowNum; }
    public String getFirstLoadPosition() { return firstLoadPosition; }
    public void setFirstLoadPosition(String firstLoadPosition) { this.firstLoadPosition = firstLoadPosition; }
    public String getSecondLoadPosition() { return secondLoadPosition; }
    public void setSecondLoadPosition(String secondLoadPosition) { this.secondLoadPosition = secondLoadPosition; }
}
