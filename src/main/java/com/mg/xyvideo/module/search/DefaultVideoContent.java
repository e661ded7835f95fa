/*
 * Plain holder for one recommended collection, filled through setters or deserialization.
 * VideoSearchDefaultBean holds a list of these.
 */
package com.mg.xyvideo.module.search;

import com.mg.xyvideo.module.home.data.VideoBean;

import java.util.List;

/** A recommended collection on the search screen: id, title, count and its videos. */
public class DefaultVideoContent {
    private String id;
    private String title;
    /**
     * Kept as the String it was given, not a number, and never checked against the size of
     * searchData.
     */
    private String count;
    private List<VideoBean> searchData;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public List<VideoBean> getSearchData() { return searchData; }
    public void setSearchData(List<VideoBean> searchData) { this.searchData = searchData; }
}
