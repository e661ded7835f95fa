/*
 * Entity for one stored ad event, written by ADReportDataDBManager and read through the getters.
 * The full constructor takes every column. id may be null, and ADReportDataDBManager passes null
 * for new rows.
 */
package com.mg.xyvideo.module.mine.data;

/**
 * One stored ad event (AD_REPORT row): the event type of AdBuryReport (0 load fail ... 6 close),
 * the ad record's position, slot id and platform, and when it happened.
 */
public class ADReport {

    private Long id;
    private int type;
    private String positionId;
    private String adId;
    private String adType;
    /**
     * Milliseconds since the epoch, from System.currentTimeMillis at insert.
     * ADReportDataDBManager.upDataInit deletes rows stamped before today by this value.
     */
    private long time;

    public ADReport() {
    }

    public ADReport(Long id, int type, String positionId, String adId, String adType, long time) {
        this.id = id;
        this.type = type;
        this.positionId = positionId;
        this.adId = adId;
        this.adType = adType;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public long getTime() {
        return time;
    }
}
