package com.mg.xyvideo.event

/** Share a video to [platform] ("wechat", "moment", "qq", "zone") with the server's share text. */
class PostShareVideoList(
    val platform: String,
    val title: String?,
    val content: String?,
    val imgUrl: String?,
    val shareUrl: String?
)
