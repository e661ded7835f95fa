/*
 * replyList is null until set, so readers have to handle null as well as an empty list.
 */
package com.mg.xyvideo.model

/** A comment with its replies. */
class CommentWithReply {
    var replyList: List<Comment>? = null
}
