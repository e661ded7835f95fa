/*
 * Mutable event: the constructor sets only video and type. commentId stays 0 and refreshComment
 * stays false until the poster assigns them, and all four fields are public and writable.
 */
package com.mg.xyvideo.event;

import com.mg.xyvideo.module.home.data.VideoBean;

/**
 * A video changed (type 10: from the detail page) or a comment was posted on it. A posted comment
 * sets commentId (the new comment's id) and refreshComment; the (video, type) form leaves both unset,
 * so a page that posts this event on a change does not count it as a new comment.
 */
public class PostSuccessEvent {
    public VideoBean video;
    public int type;
    public long commentId;
    public boolean refreshComment;

    public PostSuccessEvent(VideoBean video, int type) {
        this.video = video;
        this.type = type;
    }
}
