/*
 * Holds the hot search words as a list of strings, null until set.
 */
package com.mg.xyvideo.module.search;

import java.util.List;

/** The hot search words. */
public class HotWatchWordInfoList {
    private List<String> contentList;

    public List<String> getContentList() { return contentList; }
    public void setContentList(List<String> contentList) { this.contentList = contentList; }
}
