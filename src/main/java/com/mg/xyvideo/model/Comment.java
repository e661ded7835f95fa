/*
 * Plain data holder for a comment, filled through setters with no checks. commentId and createTime
 * are kept as strings as received; the counts start at 0 and hasLike at false until set.
 */
package com.mg.xyvideo.model;

/** One comment on a video. */
public class Comment {
    private String commentId;
    /**
     * Nothing ties hasLike to likeNum, so toggling a like means updating both; for example, false
     * with 4 becomes true with 5.
     */
    private boolean hasLike;
    private int likeNum;
    private String fromThumbImg;
    private String fromNickname;
    private String content;
    private String createTime;
    private int replyNum;

    public String getCommentId() { return commentId; }
    public void setCommentId(String commentId) { this.commentId = commentId; }
    public boolean isHasLike() { return hasLike; }
    public void setHasLike(boolean hasLike) { this.hasLike = hasLike; }
    public int getLikeNum() { return likeNum; }
    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
    public String getFromThumbImg() { return fromThumbImg; }
    public void setFromThumbImg(String fromThumbImg) { this.fromThumbImg = fromThumbImg; }
    public String getFromNickname() { return fromNickname; }
    public void setFromNickname(String fromNickname) { this.fromNickname = fromNickname; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public int getReplyNum() { return replyNum; }
    public void setReplyNum(int replyNum) { this.replyNum = replyNum; }
}
