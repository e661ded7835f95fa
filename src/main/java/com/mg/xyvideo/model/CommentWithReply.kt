package com.mg.xyvideo.model

/** A comment with its replies. */
class CommentWithReply
