/*
 * Holds one list row, either a video or an ad, for the feed adapters and the history table. The
 * long constructor fills only the stored columns and leaves every other field at its default.
 * Everything else, such as the ad flags, the collection and the SDK ad objects, is set afterwards
 * through setters or the public ad fields. getItemType gives the multi-item adapter its row kind.
 * checkIsGatherId and getStringGatherId turn the boxed gatherId into a yes/no answer and a string.
 * Java serialization carries every field except the transient SDK ad objects.
 */
package com.mg.xyvideo.module.home.data;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.kwad.sdk.export.i.KsDrawAd;
import com.mg.xyvideo.module.common.data.ADRec25;

import java.io.Serializable;
import java.util.List;

/**
 * One video of the lists and players, also the greenDAO entity of VIDEO_BEAN (watch history,
 * see dao.VideoBeanDao: the first 39 fields are its columns, in column order). A row may carry
 * an ad instead of a video (isAd, the ad record and the ad objects).
 */
public class VideoBean implements Serializable, MultiItemEntity {
    private long id;
    /**
     * FragHomeVideo sends the catId of the last shown row when it asks the recommended feed for
     * its next page. A row whose catId was never set sends "0".
     */
    private int catId;
    private String title;
    private String colorTitle;
    private String url;
    private String urlAudio;
    private String urlImg;
    private String localUrl;
    private String localAudioUrl;
    private String localImgUrl;
    private String bsyUrl;
    private String bsyAudioUrl;
    private String bsyImgUrl;
    private String bsyHeadUrl;
    private int collectionCount;
    private int loveCount;
    private int commentCount;
    private int watchCount;
    private String createdAt;
    /**
     * Boxed, so it can hold null. checkIsGatherId and getStringGatherId handle that case, whereas
     * unboxing the field directly would throw a NullPointerException.
     */
    private Integer gatherId;
    private String gatherTitle;
    private String groupId;
    private String updatedAt;
    private String videoSize;
    private int state;
    private String collection;
    private String love;
    private String collectionTime;
    private String collectionId;
    private String videoAuthor;
    private String videoTime;
    private String isHomeRecommend;
    private int videoType;
    /**
     * Boxed like gatherId and null when never set, so unboxing it then throws.
     */
    private Integer label;
    private String catName;
    private String urlHeadimg;
    private long historyTime;
    private long historyProgress;
    /**
     * The last stored column, also boxed and possibly null.
     */
    private Integer mCurrentListIndex;

    /**
     * Read by isAd and written by both setAd and setIsAd. Nothing here keeps it in step with
     * itemType, so a row with isAd true still reports item type 2 until setItemType changes it.
     */
    private boolean isAd;
    /** List row kind, 1 an ad row, 2 a video row: set where ad rows are made, apart from isAd. */
    private int itemType = 2;
    private boolean isChangeAd;
    private boolean isCurrentVideo;
    private boolean autoStartPlay;
    private int videoListPosition;
    private String totalWeight;
    private List<ADRec25> advert25VoList;
    /**
     * A whole VideoBean held inside this one. It is not transient, so Java serialization copies it
     * too, apart from its own SDK ad objects.
     */
    private VideoBean swithVideoBean;
    private String album_id;
    private String album_name;
    /**
     * Kept as the raw int; isIncentiveVideo compares it with 1.
     */
    private int incentiveVideo;
    private boolean incentiveVideoShow;
    private int incentiveRate;
    private boolean showingAdLayout;
    private boolean lockVideo;

    /** Ad slot of an ad row; Kotlin writes these as fields. */
    public String mAdId;
    public String mAdType;
    public ADRec25 aDRec25;

    /** The collection this video belongs to, with the episodes around it. */
    private VideoGatherVoBean videoGatherVoBean;

    /** The SDK ad an ad row shows (not stored). */
    private transient KsDrawAd ksDrawAd;
    /**
     * transient makes Java serialization skip these four fields. A copy rebuilt from serialized
     * bytes has them null, even when the original held a loaded ad.
     */
    private transient TTDrawFeedAd mTTDrawFeedAd;
    private transient TTFeedAd mTTFeedAd;
    private transient TTNativeExpressAd ttNativeExpressAd;

    /**
     * Leaves every field at its declared default: itemType 2, booleans false, numbers 0, and boxed
     * and reference fields null.
     */
    public VideoBean() {
    }

    /**
     * Sets exactly the stored columns and nothing else. A bean built here is therefore a video row
     * of kind 2 with isAd false and no ad record, collection or SDK ad.
     */
    public VideoBean(long id, int catId, String title, String colorTitle, String url,
            String urlAudio, String urlImg, String localUrl, String localAudioUrl,
            String localImgUrl, String bsyUrl, String bsyAudioUrl, String bsyImgUrl,
            String bsyHeadUrl, int collectionCount, int loveCount, int commentCount, int watchCount,
            String createdAt, Integer gatherId, String gatherTitle, String groupId,
            String updatedAt, String videoSize, int state, String collection, String love,
            String collectionTime, String collectionId, String videoAuthor, String videoTime,
            String isHomeRecommend, int videoType, Integer label, String catName, String urlHeadimg,
            long historyTime, long historyProgress, Integer mCurrentListIndex) {
        this.id = id;
        this.catId = catId;
        this.title = title;
        this.colorTitle = colorTitle;
        this.url = url;
        this.urlAudio = urlAudio;
        this.urlImg = urlImg;
        this.localUrl = localUrl;
        this.localAudioUrl = localAudioUrl;
        this.localImgUrl = localImgUrl;
        this.bsyUrl = bsyUrl;
        this.bsyAudioUrl = bsyAudioUrl;
        this.bsyImgUrl = bsyImgUrl;
        this.bsyHeadUrl = bsyHeadUrl;
        this.collectionCount = collectionCount;
        this.loveCount = loveCount;
        this.commentCount = commentCount;
        this.watchCount = watchCount;
        this.createdAt = createdAt;
        this.gatherId = gatherId;
        this.gatherTitle = gatherTitle;
        this.groupId = groupId;
        this.updatedAt = updatedAt;
        this.videoSize = videoSize;
        this.state = state;
        this.collection = collection;
        this.love = love;
        this.collectionTime = collectionTime;
        this.collectionId = collectionId;
        this.videoAuthor = videoAuthor;
        this.videoTime = videoTime;
        this.isHomeRecommend = isHomeRecommend;
        this.videoType = videoType;
        this.label = label;
        this.catName = catName;
        this.urlHeadimg = urlHeadimg;
        this.historyTime = historyTime;
        this.historyProgress = historyProgress;
        this.mCurrentListIndex = mCurrentListIndex;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColorTitle() {
        return colorTitle;
    }

    public void setColorTitle(String colorTitle) {
        this.colorTitle = colorTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlAudio() {
        return urlAudio;
    }

    public void setUrlAudio(String urlAudio) {
        this.urlAudio = urlAudio;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalAudioUrl() {
        return localAudioUrl;
    }

    public void setLocalAudioUrl(String localAudioUrl) {
        this.localAudioUrl = localAudioUrl;
    }

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    public String getBsyUrl() {
        return bsyUrl;
    }

    public void setBsyUrl(String bsyUrl) {
        this.bsyUrl = bsyUrl;
    }

    public String getBsyAudioUrl() {
        return bsyAudioUrl;
    }

    public void setBsyAudioUrl(String bsyAudioUrl) {
        this.bsyAudioUrl = bsyAudioUrl;
    }

    public String getBsyImgUrl() {
        return bsyImgUrl;
    }

    public void setBsyImgUrl(String bsyImgUrl) {
        this.bsyImgUrl = bsyImgUrl;
    }

    public String getBsyHeadUrl() {
        return bsyHeadUrl;
    }

    public void setBsyHeadUrl(String bsyHeadUrl) {
        this.bsyHeadUrl = bsyHeadUrl;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getGatherId() {
        return gatherId;
    }

    public void setGatherId(Integer gatherId) {
        this.gatherId = gatherId;
    }

    public String getGatherTitle() {
        return gatherTitle;
    }

    public void setGatherTitle(String gatherTitle) {
        this.gatherTitle = gatherTitle;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getVideoAuthor() {
        return videoAuthor;
    }

    public void setVideoAuthor(String videoAuthor) {
        this.videoAuthor = videoAuthor;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getIsHomeRecommend() {
        return isHomeRecommend;
    }

    public void setIsHomeRecommend(String isHomeRecommend) {
        this.isHomeRecommend = isHomeRecommend;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public Integer getLabel() {
        return label;
    }

    public void setLabel(Integer label) {
        this.label = label;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getUrlHeadimg() {
        return urlHeadimg;
    }

    public void setUrlHeadimg(String urlHeadimg) {
        this.urlHeadimg = urlHeadimg;
    }

    public long getHistoryTime() {
        return historyTime;
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    public long getHistoryProgress() {
        return historyProgress;
    }

    public void setHistoryProgress(long historyProgress) {
        this.historyProgress = historyProgress;
    }

    public Integer getMCurrentListIndex() {
        return mCurrentListIndex;
    }

    public void setMCurrentListIndex(Integer mCurrentListIndex) {
        this.mCurrentListIndex = mCurrentListIndex;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    /**
     * Writes the same isAd field as setAd, so either setter name reaches it.
     */
    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    public VideoGatherVoBean getVideoGatherVoBean() {
        return videoGatherVoBean;
    }

    public void setVideoGatherVoBean(VideoGatherVoBean videoGatherVoBean) {
        this.videoGatherVoBean = videoGatherVoBean;
    }

    public boolean isChangeAd() {
        return isChangeAd;
    }

    public void setChangeAd(boolean isChangeAd) {
        this.isChangeAd = isChangeAd;
    }

    public boolean isCurrentVideo() {
        return isCurrentVideo;
    }

    public void setCurrentVideo(boolean isCurrentVideo) {
        this.isCurrentVideo = isCurrentVideo;
    }

    public boolean isAutoStartPlay() {
        return autoStartPlay;
    }

    public void setAutoStartPlay(boolean autoStartPlay) {
        this.autoStartPlay = autoStartPlay;
    }

    public int getVideoListPosition() {
        return videoListPosition;
    }

    public void setVideoListPosition(int videoListPosition) {
        this.videoListPosition = videoListPosition;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public List<ADRec25> getAdvert25VoList() {
        return advert25VoList;
    }

    public void setAdvert25VoList(List<ADRec25> advert25VoList) {
        this.advert25VoList = advert25VoList;
    }

    public VideoBean getSwithVideoBean() {
        return swithVideoBean;
    }

    public void setSwithVideoBean(VideoBean swithVideoBean) {
        this.swithVideoBean = swithVideoBean;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    /** The server sends incentiveVideo as 0/1. */
    public boolean isIncentiveVideo() {
        return incentiveVideo == 1;
    }

    public void setIncentiveVideo(int incentiveVideo) {
        this.incentiveVideo = incentiveVideo;
    }

    public boolean isIncentiveVideoShow() {
        return incentiveVideoShow;
    }

    public void setIncentiveVideoShow(boolean incentiveVideoShow) {
        this.incentiveVideoShow = incentiveVideoShow;
    }

    public int getIncentiveRate() {
        return incentiveRate;
    }

    public void setIncentiveRate(int incentiveRate) {
        this.incentiveRate = incentiveRate;
    }

    public boolean isShowingAdLayout() {
        return showingAdLayout;
    }

    public void setShowingAdLayout(boolean showingAdLayout) {
        this.showingAdLayout = showingAdLayout;
    }

    public boolean isLockVideo() {
        return lockVideo;
    }

    public void setLockVideo(boolean lockVideo) {
        this.lockVideo = lockVideo;
    }

    /**
     * mAdId is public, so it can also be written directly without this setter.
     */
    public void setmAdId(String mAdId) {
        this.mAdId = mAdId;
    }

    public String getmAdType() {
        return mAdType;
    }

    public void setmAdType(String mAdType) {
        this.mAdType = mAdType;
    }

    public ADRec25 getADRec25() {
        return aDRec25;
    }

    public void setADRec25(ADRec25 aDRec25) {
        this.aDRec25 = aDRec25;
    }

    /**
     * Writes the same aDRec25 field as setADRec25.
     */
    public void setmAdRec25(ADRec25 aDRec25) {
        this.aDRec25 = aDRec25;
    }

    public KsDrawAd getKsDrawAd() {
        return ksDrawAd;
    }

    public void setKsDrawAd(KsDrawAd ksDrawAd) {
        this.ksDrawAd = ksDrawAd;
    }

    public TTDrawFeedAd getmTTDrawFeedAd() {
        return mTTDrawFeedAd;
    }

    public void setmTTDrawFeedAd(TTDrawFeedAd mTTDrawFeedAd) {
        this.mTTDrawFeedAd = mTTDrawFeedAd;
    }

    public TTNativeExpressAd getTTNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public void setTTNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public void setmTTFeedAd(TTFeedAd mTTFeedAd) {
        this.mTTFeedAd = mTTFeedAd;
    }

    /**
     * Multi-item adapters of this library choose a row's layout from this value. It stays 2 unless
     * setItemType changed it, whatever isAd holds.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * For example, null, 0 and -3 read false, and 15 reads true.
     */
    public boolean checkIsGatherId() {
        return gatherId != null && gatherId > 0;
    }

    /**
     * For example, gatherId 15 gives "15", while null or 0 gives an empty string. The check keeps
     * String.valueOf from turning a null into the text "null".
     */
    public String getStringGatherId() {
        return checkIsGatherId() ? String.valueOf(gatherId) : "";
    }
}
