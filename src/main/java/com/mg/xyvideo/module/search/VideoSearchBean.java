/*
 * Holds one page of search results as SearchDataBean rows, which VideoSearchResultAdapter tells
 * apart through getItemType. Each row fills video or advertCodeVos according to its type.
 */
package com.mg.xyvideo.module.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.home.data.VideoBean;

import java.util.List;

/** A page of search results: videos and ad rows. */
public class VideoSearchBean {
    private List<SearchDataBean> searchData;

    public List<SearchDataBean> getSearchData() { return searchData; }
    public void setSearchData(List<SearchDataBean> searchData) { this.searchData = searchData; }

    /** One result row: type "video" carries a video, type "ad" its ad records. */
    public static class SearchDataBean implements MultiItemEntity {
        /**
         * Compared by exact text, so "Video" would count as an ad row.
         */
        private String type;
        private VideoBean video;
        private List<ADRec25> advertCodeVos;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public VideoBean getVideo() { return video; }
        public void setVideo(VideoBean video) { this.video = video; }
        public List<ADRec25> getAdvertCodeVos() { return advertCodeVos; }
        public void setAdvertCodeVos(List<ADRec25> advertCodeVos) { this.advertCodeVos = advertCodeVos; }

        @Override
        public int getItemType() {
            // Any type other than "video", including null, maps to AD. Calling equals on the
            // literal keeps a null type from throwing.
            return "video".equals(type) ? VideoSearchResultAdapter.VIDEO : VideoSearchResultAdapter.AD;
        }
    }
}
