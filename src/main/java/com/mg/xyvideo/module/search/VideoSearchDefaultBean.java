/*
 * Holds the search screen's default content: a list of DefaultVideoContent collections, each with
 * its own videos, plus the ADRec25 records shown with them. Both lists are null until set.
 */
package com.mg.xyvideo.module.search;

import com.mg.xyvideo.module.common.data.ADRec25;

import java.util.List;

/** The search screen's recommendations and its ads. */
public class VideoSearchDefaultBean {
    private List<DefaultVideoContent> videos;
    private List<ADRec25> advertCodeVos;

    public List<DefaultVideoContent> getVideos() { return videos; }
    public void setVideos(List<DefaultVideoContent> videos) { this.videos = videos; }
    public List<ADRec25> getAdvertCodeVos() { return advertCodeVos; }
    public void setAdvertCodeVos(List<ADRec25> advertCodeVos) { this.advertCodeVos = advertCodeVos; }
}
