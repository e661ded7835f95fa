/*
 * Holds one notification record as an immutable data class, with its timestamps kept as strings.
 */
package com.mg.xyvideo.model

/**
 * Only type has a default value, so every other field must be passed when constructing one.
 */
data class NotifyBean(
    val content: String,
    val createTime: String,
    val id: Int,
    val imageUrl: String,
    val link: String,
    val reply: String,
    val replyState: String,
    val state: String,
    val title: String,
    val type: String = "",
    val typeValue: String,
    val updateTime: String,
    val userId: Int
)
