/*
 * Immutable album record holding cover image, texts, sort value, linked video id and video count.
 */
package com.mg.xyvideo.model

data class AlbumBean(val coverImageUrl: String,
                     val id: String,
                     val intro: String,
                     val sort: String,
                     val title: String,
                     val videoId: String,
                     val videosCount: Int)
