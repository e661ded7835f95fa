/*
 * Pairs an integer row type with either a video or a comment so a multi-type list adapter can pick
 * a layout for each item; whichever payload the chosen constructor does not set stays null.
 */
package com.mg.xyvideo.module.home.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mg.xyvideo.model.Comment;

public class VideoMultipleItem implements MultiItemEntity {

    /**
     * Row type codes meant for mItemType, which getItemType returns to the adapter.
     */
    public static final int VIDEO_LIST_TYPE = 2;
    public static final int LOOK_MORE_TYPE = 3;
    public static final int COMMENT_TYPE = 4;
    public static final int COMMENT_NO_DATA_TYPE = 5;
    public static final int LINE=6;
    public static final int COMMENT_ALL_TYPE=7;
    public static final int AD=8;

    private int mItemType;
    private VideoBean mVideoBean;
    private Comment mCommentBean;

    /**
     * Leaves mCommentBean null, so getmCommentBean returns null for video rows.
     */
    public VideoMultipleItem(int itemType, VideoBean videoBean) {
        mItemType = itemType;
        mVideoBean = videoBean;
    }

    /**
     * Leaves mVideoBean null for comment rows.
     */
    public VideoMultipleItem(int itemType, Comment commentBean) {
        mItemType = itemType;
        mCommentBean = commentBean;
    }



    @Override
    public int getItemType() {
        return mItemType;
    }

    public VideoBean getmVideoBean() {
        return mVideoBean;
    }

    public Comment getmCommentBean() {
        return mCommentBean;
    }
}
