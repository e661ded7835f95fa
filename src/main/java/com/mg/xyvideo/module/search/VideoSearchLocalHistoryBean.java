/*
 * Holds the searched words in mList, which is null until setmList is called.
 */
package com.mg.xyvideo.module.search;

import java.util.List;

/** The words searched on this device, newest first. */
public class VideoSearchLocalHistoryBean {
    private List<String> mList;

    public List<String> getmList() { return mList; }
    public void setmList(List<String> mList) { this.mList = mList; }
}
